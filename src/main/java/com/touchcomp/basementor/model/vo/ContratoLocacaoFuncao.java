/*
 * Maps one row of CONTRATO_LOCACAO_FUNCAO, which places a Funcao on an ItemContratoLocacao with a
 * quantity, unit, total and cost values, a date range, a cost centre and a status. It owns a list
 * of ContratoLocacaoSindicato rows that point back through their contratoLocacaoFuncao field.
 * Unlike its siblings, it has no version field and prints its description instead of its key.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "CONTRATO_LOCACAO_FUNCAO")
public class ContratoLocacaoFuncao implements InterfaceVO, Serializable {

    /**
     * One GEN_CONTRATO_LOCACAO_FUNCAO sequence value per insert, so the key stays null until
     * persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CONTRATO_LOCACAO_FUNCAO")
    @SequenceGenerator(name = "GEN_CONTRATO_LOCACAO_FUNCAO", sequenceName = "GEN_CONTRATO_LOCACAO_FUNCAO", allocationSize = 1)
    @Column(name = "ID_CONTRATO_LOCACAO_FUNCAO")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CENTRO_CUSTO")
    private CentroCusto centroCusto;

    /**
     * DATE columns keep only the day; the order of the two bounds is not checked here.
     */
    @Temporal(TemporalType.DATE)
    private Date dataFinal;

    @Temporal(TemporalType.DATE)
    private Date dataInicial;

    @Column(length = 250)
    private String descricao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_FUNCAO")
    private Funcao funcao;

    /**
     * quantidade, valorUnitario and valorTotal are stored separately and not derived from each
     * other here. For example, 3 units at 100.0 hold 300.0 as total only if the caller sets it.
     */
    private Integer quantidade;

    /**
     * ContratoLocacaoSindicato.contratoLocacaoFuncao, column ID_CONTRATO_LOCACAO_FUNCAO, owns this
     * link, so each new entry must point back to this function. Entries removed from the list are
     * deleted, and all of them go when this row is removed.
     */
    @OneToMany(mappedBy = "contratoLocacaoFuncao", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ContratoLocacaoSindicato> sindicatos = new ArrayList<>();

    private Short statusAtivo;

    private Double valorCusto;

    private Double valorTotal;

    private Double valorUnitario;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_CONTRATO_LOCACAO")
    private ItemContratoLocacao itemContratoLocacao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CentroCusto getCentroCusto() {
        return centroCusto;
    }

    public void setCentroCusto(CentroCusto centroCusto) {
        this.centroCusto = centroCusto;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public Date getDataInicial() {
        return dataInicial;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Funcao getFuncao() {
        return funcao;
    }

    public void setFuncao(Funcao funcao) {
        this.funcao = funcao;
    }

    public Integer getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Integer quantidade) {
        this.quantidade = quantidade;
    }

    public List<ContratoLocacaoSindicato> getSindicatos() {
        return sindicatos;
    }

    public void setSindicatos(List<ContratoLocacaoSindicato> sindicatos) {
        this.sindicatos = sindicatos;
    }

    public Short getStatusAtivo() {
        return statusAtivo;
    }

    public void setStatusAtivo(Short statusAtivo) {
        this.statusAtivo = statusAtivo;
    }

    public Double getValorCusto() {
        return valorCusto;
    }

    public void setValorCusto(Double valorCusto) {
        this.valorCusto = valorCusto;
    }

    public Double getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(Double valorTotal) {
        this.valorTotal = valorTotal;
    }

    public Double getValorUnitario() {
        return valorUnitario;
    }

    public void setValorUnitario(Double valorUnitario) {
        this.valorUnitario = valorUnitario;
    }

    public ItemContratoLocacao getItemContratoLocacao() {
        return itemContratoLocacao;
    }

    public void setItemContratoLocacao(ItemContratoLocacao itemContratoLocacao) {
        this.itemContratoLocacao = itemContratoLocacao;
    }

    /**
     * Equal by identity or by a shared non-null key; a null key equals only itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContratoLocacaoFuncao) || identificador == null) {
            return false;
        }
        return identificador.equals(((ContratoLocacaoFuncao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Returns the description rather than the key. When descricao is unset the result is null
     * itself, not the text "null" that its siblings return.
     */
    @Override
    public String toString() {
        return descricao;
    }
}
