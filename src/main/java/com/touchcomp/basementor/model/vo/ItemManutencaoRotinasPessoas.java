/*
 * JPA entity for an ITEM_MANUT_ROTINAS_PESSOAS row. For a Pessoa and an ExamePeriodo named rotina,
 * it holds a Funcao, an optional Veiculo, realization and due dates, an occurrence count, notes
 * and an additional-info record. Items can point back to a previous item through itemAnterior,
 * forming a chain, and belong to a ManutencaoRotinasPeriodicasPessoas. Only the additional-info
 * link cascades operations, and identity rests on the sequence key.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Date;
import java.util.Objects;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity
@Table(name = "ITEM_MANUT_ROTINAS_PESSOAS")
public class ItemManutencaoRotinasPessoas implements InterfaceVO, Serializable {

    /**
     * The key comes from GEN_ITEM_MANUT_ROTINAS_PESSOAS, one value per insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_MANUT_ROTINAS_PESSOAS")
    @SequenceGenerator(name = "GEN_ITEM_MANUT_ROTINAS_PESSOAS", sequenceName = "GEN_ITEM_MANUT_ROTINAS_PESSOAS", allocationSize = 1)
    @Column(name = "ID_ITEM_MANUT_ROTINAS_PESSOAS")
    private Long identificador;

    /**
     * Both dates are DATE-typed, so the time of day is dropped on save; the property is spelled
     * dataRelizacao and must be written that way in JPQL.
     */
    @Temporal(TemporalType.DATE)
    private Date dataRelizacao;

    @Temporal(TemporalType.DATE)
    private Date dataVencimento;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_FUNCAO")
    private Funcao funcao;

    /**
     * CascadeType.ALL means persisting, merging or removing this item applies the same operation
     * to the linked InfoAdicionalRotinaPeriodica, so a new info object is saved with the item
     * without a separate call.
     */
    @ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "ID_INFO_ADICIONAL_ROTINA")
    private InfoAdicionalRotinaPeriodica infoAdicionalRotina;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MANUTENCAO")
    private ManutencaoRotinasPeriodicasPessoas manutencao;

    @Lob
    private String observacao;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PESSOA")
    private Pessoa pessoa;

    /**
     * Short flag kept alongside infoAdicionalRotina; the class does not tie the two together, so
     * setting one leaves the other unchanged.
     */
    private Short possuiInformacaoAdicional;

    /**
     * Long count with no default, so it is null until assigned.
     */
    private Long qtdOcorrenciaRealizada;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ROTINA")
    private ExamePeriodo rotina;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_VEICULO")
    private Veiculo veiculo;

    /**
     * Self-reference to a previous item of the same type, loaded lazily; following it repeatedly
     * walks back through earlier items, and the chain ends at an item whose itemAnterior is null.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_ANTERIOR")
    private ItemManutencaoRotinasPessoas itemAnterior;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Date getDataRelizacao() {
        return dataRelizacao;
    }

    public void setDataRelizacao(Date dataRelizacao) {
        this.dataRelizacao = dataRelizacao;
    }

    public Date getDataVencimento() {
        return dataVencimento;
    }

    public void setDataVencimento(Date dataVencimento) {
        this.dataVencimento = dataVencimento;
    }

    public Funcao getFuncao() {
        return funcao;
    }

    public void setFuncao(Funcao funcao) {
        this.funcao = funcao;
    }

    public InfoAdicionalRotinaPeriodica getInfoAdicionalRotina() {
        return infoAdicionalRotina;
    }

    public void setInfoAdicionalRotina(InfoAdicionalRotinaPeriodica infoAdicionalRotina) {
        this.infoAdicionalRotina = infoAdicionalRotina;
    }

    public ManutencaoRotinasPeriodicasPessoas getManutencao() {
        return manutencao;
    }

    public void setManutencao(ManutencaoRotinasPeriodicasPessoas manutencao) {
        this.manutencao = manutencao;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public Short getPossuiInformacaoAdicional() {
        return possuiInformacaoAdicional;
    }

    public void setPossuiInformacaoAdicional(Short possuiInformacaoAdicional) {
        this.possuiInformacaoAdicional = possuiInformacaoAdicional;
    }

    public Long getQtdOcorrenciaRealizada() {
        return qtdOcorrenciaRealizada;
    }

    public void setQtdOcorrenciaRealizada(Long qtdOcorrenciaRealizada) {
        this.qtdOcorrenciaRealizada = qtdOcorrenciaRealizada;
    }

    public ExamePeriodo getRotina() {
        return rotina;
    }

    public void setRotina(ExamePeriodo rotina) {
        this.rotina = rotina;
    }

    public Veiculo getVeiculo() {
        return veiculo;
    }

    public void setVeiculo(Veiculo veiculo) {
        this.veiculo = veiculo;
    }

    public ItemManutencaoRotinasPessoas getItemAnterior() {
        return itemAnterior;
    }

    public void setItemAnterior(ItemManutencaoRotinasPessoas itemAnterior) {
        this.itemAnterior = itemAnterior;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved items equal only themselves; itemAnterior is not compared, so equality never
        // walks the chain.
        if (!(obj instanceof ItemManutencaoRotinasPessoas) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemManutencaoRotinasPessoas) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 until the key is assigned and reads no associations, so hashing never triggers
        // lazy loading.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the key only, so printing an item does not load the previous item or any other
        // link.
        return String.valueOf(identificador);
    }
}
