/*
 * Declares an empty package-private class with no fields or methods.
 */
package br.com.seldeza.casavirtual.adapter;

class EmptyStub {
}
