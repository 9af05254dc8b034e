/*
 * Holds one row of the analytic stock ledger listing. A row has the movement's product, lot,
 * grade/colour, stock centre, species, date and entradaSaida flag. It also carries quantities,
 * unit and average values, balances before and after, and per-day entry and exit totals. Most
 * amount setters turn null into 0.0, so code that sums rows can add the getters' results without
 * null checks. compareTo puts rows into ledger order for sorting: species, subspecies, product id,
 * movement date, then entradaSaida.
 */
package mentor.gui.frame.estoque.listagemrazaoanalitico.model;

import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.Date;

public class RazaoAnalitico implements Comparable<RazaoAnalitico>{

    /**
     * This is the last key in compareTo. When every earlier key ties, it must be non-null on both
     * rows, because it is compared directly with Short.compareTo.
     */
    private Short entradaSaida;
    /**
     * Amount fields start at 0.0. Eight of the thirteen Double setters replace a null argument
     * with 0.0, so these fields stay non-null unless one of the other five setters is handed null.
     */
    private Double quantidade = 0.0;
    private Double valorMedio = 0.0;    
    /**
     * This field has no initializer. The constructor sets it and valorMedioAnt to 0.0, so every
     * Double field of a new row starts at 0.0 rather than null.
     */
    private Double valorUnitario;    
    private Double valorMedioAnt;
    private Double valorTotal = 0.0;
    private String nomeProduto;
    private String loteFabricacao;
    private String descricao;
    private Long idProduto;
    private Long idGradeCor;
    private Long idLoteFabricacao;
    private Double saldoQuantitativo = 0.0;
    private Double saldoValor = 0.0;
    private Date dataMovimento;
    private String gradeCor;
    private String codAux;
    private String unidadeMedida;
    private Short movimentacaoFisica;
    private String centroEstoque;
    private String especie;
    private String subEspecie;
    private Long idCentroEstoque;
    private Integer tipoMovimento;

    private Double saldoQtdAnterior = 0.0;
    private Double saldoVlrAnterior = 0.0;
    /**
     * The setters of these four per-day totals store the argument as passed, null included, so
     * after such a call their getters can return null.
     */
    private Double vlrEntradaDia = 0.0;
    private Double qtdEntradaDia = 0.0;
    private Double vlrSaidaDia = 0.0;
    private Double qtdSaidaDia = 0.0;
    
    public RazaoAnalitico(){
        this.valorMedioAnt = 0.0;
        this.valorUnitario = 0.0;
    }
    
    public Short getEntradaSaida() {
        return entradaSaida;
    }

    public void setEntradaSaida(Short entradaSaida) {
        this.entradaSaida = entradaSaida;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        // A null argument is stored as 0.0, so getQuantidade keeps returning a number. The same
        // guard appears in the valorMedio, valorTotal, saldo*Anterior and valorUnitario setters.
        if (quantidade == null) {
            quantidade = 0.0;
        }
        this.quantidade = quantidade;
    }

    public Double getValorMedio() {
        return valorMedio;
    }

    public void setValorMedio(Double valorMedio) {
        if (valorMedio == null) {
            valorMedio = 0.0;
        }
        this.valorMedio = valorMedio;
    }

    public Double getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(Double valorTotal) {
        if (valorTotal == null) {
            valorTotal = 0.0;
        }
        this.valorTotal = valorTotal;
    }

    public String getNomeProduto() {
        return nomeProduto;
    }

    public void setNomeProduto(String nomeProduto) {
        this.nomeProduto = nomeProduto;
    }

    public String getLoteFabricacao() {
        return loteFabricacao;
    }

    public void setLoteFabricacao(String loteFabricacao) {
        this.loteFabricacao = loteFabricacao;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Long getIdProduto() {
        return idProduto;
    }

    public void setIdProduto(Long idProduto) {
        this.idProduto = idProduto;
    }

    public Double getSaldoQuantitativo() {
        return saldoQuantitativo;
    }

    public void setSaldoQuantitativo(Double saldoQuantitativo) {
        this.saldoQuantitativo = saldoQuantitativo;
        // This setter assigns first and then swaps a null for 0.0. The result is the same as the
        // guard in setQuantidade.
        this.saldoQuantitativo = (this.saldoQuantitativo == null) ? 0.0 : this.saldoQuantitativo;
    }

    public Double getSaldoValor() {
        return saldoValor;
    }

    public void setSaldoValor(Double saldoValor) {
        this.saldoValor = saldoValor;
        this.saldoValor = (this.saldoValor == null) ? 0.0 : this.saldoValor;
    }

    public Date getDataMovimento() {
        return dataMovimento;
    }

    public void setDataMovimento(Date dataMovimento) {
        this.dataMovimento = dataMovimento;
    }

    public Long getIdGradeCor() {
        return idGradeCor;
    }

    public void setIdGradeCor(Long idGradeCor) {
        this.idGradeCor = idGradeCor;
    }

    public String getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(String gradeCor) {
        this.gradeCor = gradeCor;
    }

    public String getCodAux() {
        return codAux;
    }

    public void setCodAux(String codAux) {
        this.codAux = codAux;
    }

    public String getUnidadeMedida() {
        return unidadeMedida;
    }

    public void setUnidadeMedida(String unidadeMedida) {
        this.unidadeMedida = unidadeMedida;
    }

    public Double getSaldoQtdAnterior() {
        return saldoQtdAnterior;
    }

    public void setSaldoQtdAnterior(Double saldoQtdAnterior) {
        if (saldoQtdAnterior == null) {
            saldoQtdAnterior = 0.0;
        }
        this.saldoQtdAnterior = saldoQtdAnterior;
    }

    public Double getSaldoVlrAnterior() {
        return saldoVlrAnterior;
    }

    public void setSaldoVlrAnterior(Double saldoVlrAnterior) {
        if (saldoVlrAnterior == null) {
            saldoVlrAnterior = 0.0;
        }
        this.saldoVlrAnterior = saldoVlrAnterior;
    }

    public Short getMovimentacaoFisica() {
        return movimentacaoFisica;
    }

    public void setMovimentacaoFisica(Short movimentacaoFisica) {
        this.movimentacaoFisica = movimentacaoFisica;
    }

    public String getCentroEstoque() {
        return centroEstoque;
    }

    public void setCentroEstoque(String centroEstoque) {
        this.centroEstoque = centroEstoque;
    }

    public Long getIdCentroEstoque() {
        return idCentroEstoque;
    }

    public void setIdCentroEstoque(Long idCentroEstoque) {
        this.idCentroEstoque = idCentroEstoque;
    }

    public String getEspecie() {
        return especie;
    }

    public void setEspecie(String especie) {
        this.especie = especie;
    }

    public String getSubEspecie() {
        return subEspecie;
    }

    public void setSubEspecie(String subEspecie) {
        this.subEspecie = subEspecie;
    }

    public Long getIdLoteFabricacao() {
        return idLoteFabricacao;
    }

    public void setIdLoteFabricacao(Long idLoteFabricacao) {
        this.idLoteFabricacao = idLoteFabricacao;
    }

    public Integer getTipoMovimento() {
        return tipoMovimento;
    }

    public void setTipoMovimento(Integer tipoMovimento) {
        this.tipoMovimento = tipoMovimento;
    }

    public Double getQtdSaidaDia() {
        return qtdSaidaDia;
    }

    public void setQtdSaidaDia(Double qtdSaidaDia) {
        this.qtdSaidaDia = qtdSaidaDia;
    }
    
    @Override
    public int compareTo(RazaoAnalitico o) {
        // Keys are tried in the order species, subspecies, idProduto, dataMovimento, entradaSaida,
        // and the first pair that differs decides. For example, rows with species "A" and "B"
        // return "A".compareTo("B") = -1 whatever their products or dates.
        RazaoAnalitico r1 = this;
        RazaoAnalitico r2 = o;        

        // A null species is read as "". Since "" sorts before any non-empty string, rows without a
        // species come first.
        String especie1 = "";
        String especie2 = "";
        
        if (r1.getEspecie() != null) {
            especie1 = r1.getEspecie();
        }
        if (r2.getEspecie() != null) {
            especie2 = r2.getEspecie();
        }


        // The null-to-"" values are compared here, so a null and an empty species are equal and
        // fall through to the subspecies.
        if (!ToolMethods.isEquals(especie1,especie2)) {
            return especie1.compareTo(especie2);
        }

        // Subspecies is reached only when the species tie. It gets the same null-to-"" handling,
        // so rows with no subspecies lead within their species.
        String subespecie1 = "";
        String subespecie2 = "";
        
        if (r1.getSubEspecie() != null) {
            subespecie1 = r1.getSubEspecie();
        }
        if (r2.getSubEspecie() != null) {
            subespecie2 = r2.getSubEspecie();
        }

        if (!ToolMethods.isEquals(subespecie1,subespecie2)) {
            return subespecie1.compareTo(subespecie2);
        }

        // Product ids are compared numerically, and only when both species and subspecies tie. For
        // example, id 7 sorts before id 12.
        if (!ToolMethods.isEquals(r1.getIdProduto(), r2.getIdProduto())) {
            return r1.getIdProduto().compareTo(r2.getIdProduto());
        }

        // Within one product, earlier movement dates sort first, because Date.compareTo is
        // chronological.
        if (!ToolMethods.isEquals(r1.getDataMovimento(), r2.getDataMovimento())) {
            return r1.getDataMovimento().compareTo(r2.getDataMovimento());
        }

        // When all keys above tie, entradaSaida decides. For example, 0 sorts before 1, since
        // Short.compareTo gives 0 - 1 = -1. Rows equal on every key compare as 0.
        return r1.getEntradaSaida().compareTo(r2.getEntradaSaida());

    }

    public Double getValorMedioAnt() {
        return valorMedioAnt;
    }

    public void setValorMedioAnt(Double valorMedioAnt) {
        // Unlike setValorUnitario, this setter keeps a null argument, so the 0.0 set by the
        // constructor can be replaced with null.
        this.valorMedioAnt = valorMedioAnt;
    }

    public Double getVlrEntradaDia() {
        return vlrEntradaDia;
    }

    public void setVlrEntradaDia(Double vlrEntradaDia) {
        this.vlrEntradaDia = vlrEntradaDia;
    }

    public Double getQtdEntradaDia() {
        return qtdEntradaDia;
    }

    public void setQtdEntradaDia(Double qtdEntradaDia) {
        this.qtdEntradaDia = qtdEntradaDia;
    }

    public Double getVlrSaidaDia() {
        return vlrSaidaDia;
    }

    public void setVlrSaidaDia(Double vlrSaidaDia) {
        this.vlrSaidaDia = vlrSaidaDia;
    }

    public Double getValorUnitario() {
        return valorUnitario;
    }

    public void setValorUnitario(Double valorUnitario) {
        if (valorUnitario == null){
            valorUnitario = 0.0;
        }
        this.valorUnitario = valorUnitario;
    }
    
    
}
