/*
 * Declares Crea, a package-private class with no fields or methods.
 */
package mentor.gui.frame.agronegocio.receitaagronomica;

class Crea {
}
