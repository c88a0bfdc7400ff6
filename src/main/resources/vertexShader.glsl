#version 120
// What the fixed pipeline would do with the states the game sets: the vertex colour and the
// first texture coordinate pass on, and the eye-space depth feeds the fog.
varying float fogDepth;

void main() {
    vec4 eyePosition = gl_ModelViewMatrix * gl_Vertex;
    gl_Position = gl_ProjectionMatrix * eyePosition;
    gl_FrontColor = gl_Color;
    gl_TexCoord[0] = gl_TextureMatrix[0] * gl_MultiTexCoord0;
    fogDepth = abs(eyePosition.z);
}
