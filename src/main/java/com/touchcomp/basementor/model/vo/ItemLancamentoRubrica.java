/*
 * JPA entity for table ITEM_LANCAMENTO_RUBRICA holding one Colaborador's entry in a
 * LancamentoRubricaEmFolha: a reference value, a free-text history and a Short flag. It is created
 * empty by the JPA provider or through the three-argument constructor. It is saved with an
 * identifier taken from sequence GEN_ITEM_LANCAMENTO_RUBRICA, which is the only basis for equals,
 * hashCode and toString.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Objects;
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

@Entity
@Table(name = "ITEM_LANCAMENTO_RUBRICA")
public class ItemLancamentoRubrica implements InterfaceVO, Serializable {

    /**
     * One sequence value per insert (allocationSize 1), and null before persisting.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_LANCAMENTO_RUBRICA")
    @SequenceGenerator(name = "GEN_ITEM_LANCAMENTO_RUBRICA", sequenceName = "GEN_ITEM_LANCAMENTO_RUBRICA", allocationSize = 1)
    @Column(name = "ID_ITEM_LANCAMENTO_RUBRICA")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COLABORADOR")
    private Colaborador colaborador;

    @Lob
    private String historico;

    /**
     * Nullable Short, and neither constructor sets it, so it is null unless assigned.
     */
    private Short reprocessarFolha;

    private Double valorReferencia;

    /**
     * Lazy link to the parent LancamentoRubricaEmFolha via ID_LANCAMENTO_RUBRICA. JPQL refers to
     * it by the attribute name lancamentoRubrica, not by the type name.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_LANCAMENTO_RUBRICA")
    private LancamentoRubricaEmFolha lancamentoRubrica;

    /**
     * Needed by JPA for loading rows, and leaves every field null.
     */
    public ItemLancamentoRubrica() {
    }

    /**
     * Fills the value, collaborator and history only. reprocessarFolha, lancamentoRubrica and the
     * identifier are left null for the caller or the provider to set.
     */
    public ItemLancamentoRubrica(Double valorReferencia, Colaborador colaborador, String historico) {
        this.valorReferencia = valorReferencia;
        this.colaborador = colaborador;
        this.historico = historico;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    public String getHistorico() {
        return historico;
    }

    public void setHistorico(String historico) {
        this.historico = historico;
    }

    public Short getReprocessarFolha() {
        return reprocessarFolha;
    }

    public void setReprocessarFolha(Short reprocessarFolha) {
        this.reprocessarFolha = reprocessarFolha;
    }

    public Double getValorReferencia() {
        return valorReferencia;
    }

    public void setValorReferencia(Double valorReferencia) {
        this.valorReferencia = valorReferencia;
    }

    public LancamentoRubricaEmFolha getLancamentoRubrica() {
        return lancamentoRubrica;
    }

    public void setLancamentoRubrica(LancamentoRubricaEmFolha lancamentoRubrica) {
        this.lancamentoRubrica = lancamentoRubrica;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Returns false while this instance is unsaved, so separate new items for the same
        // Colaborador never compare equal.
        if (!(obj instanceof ItemLancamentoRubrica) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemLancamentoRubrica) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
