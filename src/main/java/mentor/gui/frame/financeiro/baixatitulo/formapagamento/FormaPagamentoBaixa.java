/*
 * Each constant pairs a short code with a display label. get turns a stored code back into a
 * constant, and toString gives the label that ValoresFormasPagamentoTableModel shows for a form.
 */
package mentor.gui.frame.financeiro.baixatitulo.formapagamento;

/**
 * Forms in which a title is settled; tipo is the code kept in GrupoDeBaixaFormas.formaPagamento.
 */
public enum FormaPagamentoBaixa {

    CHEQUE((short) 0, "Cheque"),
    CONTA_VALOR((short) 1, "Conta Valor"),
    DEVOLUCAO((short) 2, "Devolução"),
    FALTA_PAGAMENTO((short) 3, "Falta de Pagamento"),
    CHEQUE_TERCEIROS((short) 4, "Cheque Terceiros"),
    BORDERO_COBRANCA((short) 5, "Bordero Cobrança"),
    ANTECIPADO((short) 6, "Antecipado"),
    TITULO_ANTECIPADO((short) 7, "Titulo Antecipado"),
    RENEGOCIACAO((short) 8, "Renegociacao"),
    CARTAO_DEBITO((short) 9, "Cartao de Debito"),
    CARTAO_CREDITO((short) 10, "Cartao de Credito"),
    COMPENSACAO_TITULOS((short) 11, "Compensação Titulos"),
    DINHEIRO((short) 12, "Dinheiro");

    private final Short tipo;
    private final String descricao;

    FormaPagamentoBaixa(Short tipo, String descricao) {
        this.tipo = tipo;
        this.descricao = descricao;
    }

    public Short getTipo() {
        return tipo;
    }

    /**
     * Scans values() in declaration order and returns the first constant whose code equals tipo. A
     * null or unmatched code, such as 13, falls through to DINHEIRO; (short) 4 yields
     * CHEQUE_TERCEIROS.
     */
    public static FormaPagamentoBaixa get(Short tipo) {
        for (FormaPagamentoBaixa f : values()) {
            if (f.tipo.equals(tipo)) {
                return f;
            }
        }
        return DINHEIRO;
    }

    @Override
    public String toString() {
        return descricao;
    }
}
