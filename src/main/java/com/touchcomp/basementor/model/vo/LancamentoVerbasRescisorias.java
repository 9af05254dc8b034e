/*
 * Maps one row of LANCAMENTO_VERBAS_RESCI, linking an Evento to a VerbasRescisorias record and
 * keeping a short class-name string. Identity comes only from a sequence-generated key: equals,
 * hashCode and toString all read that key, so an unsaved instance behaves differently from a saved
 * one.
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
@Table(name = "LANCAMENTO_VERBAS_RESCI")
public class LancamentoVerbasRescisorias implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 makes each insert draw exactly one value from GEN_LANCAMENTO_VERBAS_RESCI;
     * no block of keys is reserved in memory.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_LANCAMENTO_VERBAS_RESCI")
    @SequenceGenerator(name = "GEN_LANCAMENTO_VERBAS_RESCI", sequenceName = "GEN_LANCAMENTO_VERBAS_RESCI", allocationSize = 1)
    @Column(name = "ID_LANCAMENTO_VERBAS_RESCI")
    private Long identificador;

    /**
     * Lazy link: the Evento row is read only when first accessed, which needs the persistence
     * context to still be open.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TP_CALCULO_EVENTO")
    private Evento tpCalculoEvento;

    /**
     * Mapped to a column capped at 100 characters.
     */
    @Column(length = 100)
    private String vOClass;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_VERBA_RECISORIA")
    private VerbasRescisorias verbaRecisoria;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Evento getTpCalculoEvento() {
        return tpCalculoEvento;
    }

    public void setTpCalculoEvento(Evento tpCalculoEvento) {
        this.tpCalculoEvento = tpCalculoEvento;
    }

    public String getVOClass() {
        return vOClass;
    }

    public void setVOClass(String vOClass) {
        this.vOClass = vOClass;
    }

    public VerbasRescisorias getVerbaRecisoria() {
        return verbaRecisoria;
    }

    public void setVerbaRecisoria(VerbasRescisorias verbaRecisoria) {
        this.verbaRecisoria = verbaRecisoria;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A new instance with a null key equals only itself, so two unsaved objects with identical
        // fields are never equal.
        if (!(obj instanceof LancamentoVerbasRescisorias) || identificador == null) {
            return false;
        }
        return identificador.equals(((LancamentoVerbasRescisorias) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // A null key hashes to 0, so the hash changes once the key is assigned; an instance put in
        // a hash set before saving may not be found there afterwards.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Gives "null" before the first save, otherwise the key, for example 42 gives "42".
        return String.valueOf(identificador);
    }
}
