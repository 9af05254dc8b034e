/*
 * Maps one row of INTEGRACAO_MOV_BANCARIO_MOV as a JPA entity that links a MovimentoBancario to an
 * IntegracaoMovimentoBancario record and to a LoteContabil. All three are lazy many-to-one
 * references whose foreign keys live in this table. The integracaoMovimentoBancario field is the
 * owning side of the parent's movimentosBancarios list, so setting it here is what attaches a row
 * to its parent. Equality and hashing rest on the sequence-generated identificador alone.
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
@Table(name = "INTEGRACAO_MOV_BANCARIO_MOV")
public class IntegracaoMovBancarioMovimento implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 makes each insert draw exactly one value from the database sequence, so ids
     * follow the sequence with no preallocated block.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_INTEGRACAO_MOV_BANCARIO_MOV")
    @SequenceGenerator(name = "GEN_INTEGRACAO_MOV_BANCARIO_MOV", sequenceName = "GEN_INTEGRACAO_MOV_BANCARIO_MOV", allocationSize = 1)
    @Column(name = "ID_INTEGRACAO_MOV_BANCARIO_MOV")
    private Long identificador;

    /**
     * Hibernate's SAVE_UPDATE cascade saves or updates the referenced LoteContabil along with this
     * row on Session save, update or saveOrUpdate. Deletes are not cascaded, so removing this row
     * leaves the lote in place.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @org.hibernate.annotations.Cascade(org.hibernate.annotations.CascadeType.SAVE_UPDATE)
    @JoinColumn(name = "ID_LOTE_CONTABIL")
    private LoteContabil loteContabil;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_MOVIMENTO_BANCARIO")
    private MovimentoBancario movimentoBancario;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_INTEG_MOVIMENTO_BANCARIO")
    private IntegracaoMovimentoBancario integracaoMovimentoBancario;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public LoteContabil getLoteContabil() {
        return loteContabil;
    }

    public void setLoteContabil(LoteContabil loteContabil) {
        this.loteContabil = loteContabil;
    }

    public MovimentoBancario getMovimentoBancario() {
        return movimentoBancario;
    }

    public void setMovimentoBancario(MovimentoBancario movimentoBancario) {
        this.movimentoBancario = movimentoBancario;
    }

    public IntegracaoMovimentoBancario getIntegracaoMovimentoBancario() {
        return integracaoMovimentoBancario;
    }

    public void setIntegracaoMovimentoBancario(IntegracaoMovimentoBancario integracaoMovimentoBancario) {
        this.integracaoMovimentoBancario = integracaoMovimentoBancario;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved instance has a null identificador and equals only itself, so two new rows are
        // always distinct.
        if (!(obj instanceof IntegracaoMovBancarioMovimento) || identificador == null) {
            return false;
        }
        // The other id is read through getIdentificador(), which also works for a lazy proxy
        // subclass that passes the instanceof test.
        return identificador.equals(((IntegracaoMovBancarioMovimento) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 for a null id and the id's hash once assigned, so an instance placed in a hash
        // set before saving is not found there afterwards.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows only the id, or "null" before the first save.
        return String.valueOf(identificador);
    }
}
