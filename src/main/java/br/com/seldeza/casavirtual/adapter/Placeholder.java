/*
 * Declares an empty package-private class with no members.
 */
package br.com.seldeza.casavirtual.adapter;

class Placeholder {}
