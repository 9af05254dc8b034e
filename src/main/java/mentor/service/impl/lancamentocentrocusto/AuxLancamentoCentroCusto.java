/*
 * Declares an empty package-private class with no fields or methods.
 */
package mentor.service.impl.lancamentocentrocusto;

class AuxLancamentoCentroCusto {
}
