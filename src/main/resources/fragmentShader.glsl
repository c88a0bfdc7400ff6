#version 120
// The bound texture times the vertex colour, faded into the linear fog that FogHandler sets.
uniform sampler2D image;
varying float fogDepth;

void main() {
    vec4 colour = texture2D(image, gl_TexCoord[0].st) * gl_Color;
    float fogFactor = clamp((gl_Fog.end - fogDepth) * gl_Fog.scale, 0.0, 1.0);
    gl_FragColor = vec4(mix(gl_Fog.color.rgb, colour.rgb, fogFactor), colour.a);
}
