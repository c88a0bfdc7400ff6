package annotations;

public @interface todo {
	// todo: This annotation is for marking and code that is occasionally lacking functionality
	// todo: to be found later and implemented.
}
