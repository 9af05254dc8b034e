/*
 * Declares an empty public class that holds no fields or methods.
 */
package mentor.service.impl.lancamentocentrocusto;

public class  ServiceLancamentoCentroCusto  {
}
