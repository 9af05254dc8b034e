/*
 * JPA entity for table ITEM_LANC_GERENCIAL_FOLHA that joins one MovimentoFolha to one
 * LancamentoCtbGerencial. It can be built empty, as JPA requires, or with both links at once. The
 * provider fills the identifier from its own sequence on insert, and that identifier alone decides
 * equals, hashCode and toString.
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
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "ITEM_LANC_GERENCIAL_FOLHA")
public class ItemLancGerencialFolha implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 draws exactly one sequence value per insert, and the field is null before
     * that.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_LANC_GERENCIAL_FOLHA")
    @SequenceGenerator(name = "GEN_ITEM_LANC_GERENCIAL_FOLHA", sequenceName = "GEN_ITEM_LANC_GERENCIAL_FOLHA", allocationSize = 1)
    @Column(name = "ID_ITEM_LANC_GERENCIAL_FOLHA")
    private Long identificador;

    /**
     * Both links are lazy, so each referenced row is read only when first accessed.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MOVIMENTO_FOLHA")
    private MovimentoFolha movimentoFolha;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_LANCAMENTO_CTB_GERENCIAL")
    private LancamentoCtbGerencial lancamentoCtbGerencial;

    /**
     * No-argument constructor that JPA needs to build instances from query results, and all fields
     * start null.
     */
    public ItemLancGerencialFolha() {
    }

    /**
     * Sets both links in one step while the identifier stays null until persist. So two items
     * built from the same pair are not equal before saving.
     */
    public ItemLancGerencialFolha(MovimentoFolha movimentoFolha, LancamentoCtbGerencial lancamentoCtbGerencial) {
        this.movimentoFolha = movimentoFolha;
        this.lancamentoCtbGerencial = lancamentoCtbGerencial;
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public MovimentoFolha getMovimentoFolha() {
        return movimentoFolha;
    }

    public void setMovimentoFolha(MovimentoFolha movimentoFolha) {
        this.movimentoFolha = movimentoFolha;
    }

    public LancamentoCtbGerencial getLancamentoCtbGerencial() {
        return lancamentoCtbGerencial;
    }

    public void setLancamentoCtbGerencial(LancamentoCtbGerencial lancamentoCtbGerencial) {
        this.lancamentoCtbGerencial = lancamentoCtbGerencial;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Without an identifier, an instance equals nothing but itself.
        if (!(obj instanceof ItemLancGerencialFolha) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemLancGerencialFolha) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows the identifier only, or "null" before persisting.
        return String.valueOf(identificador);
    }
}
