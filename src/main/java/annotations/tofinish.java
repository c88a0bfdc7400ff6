package annotations;

public @interface tofinish{
	/*
	* tofinish Annotation:
	* The purpose of this annotation is to aid developers in tracking 
	* unfinished code or sections that require further development.
	*/
}
