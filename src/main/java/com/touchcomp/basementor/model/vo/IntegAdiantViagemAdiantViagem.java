/*
 * Maps each row of INTE_ADIA_VIAGE_ADIAN_VIAGE to a JPA entity linking one AdiantamentoViagem, one
 * LoteContabil and one IntegracaoAdiantamentoViagem through three lazy foreign keys. It carries no
 * other data. Equality, hash and text form use only the sequence-generated id.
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
@Table(name = "INTE_ADIA_VIAGE_ADIAN_VIAGE")
public class IntegAdiantViagemAdiantViagem implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 takes one value from GEN_INTE_ADIA_VIAGE_ADIAN_VIAGE per insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_INTE_ADIA_VIAGE_ADIAN_VIAGE")
    @SequenceGenerator(name = "GEN_INTE_ADIA_VIAGE_ADIAN_VIAGE", sequenceName = "GEN_INTE_ADIA_VIAGE_ADIAN_VIAGE", allocationSize = 1)
    @Column(name = "ID_INTE_ADIA_VIAGE_ADIAN_VIAGE")
    private Long identificador;

    /**
     * All three references are LAZY and, by JPA default, optional. Loading this row reads only the
     * foreign key values, and each target is fetched on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ADIANTAMENTO_VIAGEM")
    private AdiantamentoViagem adiantamentoViagem;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_LOTE_CONTABIL")
    private LoteContabil loteContabil;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_INTEGRACAO_ADIAN_VIAGEM")
    private IntegracaoAdiantamentoViagem integracaoAdiantamentoViagem;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public AdiantamentoViagem getAdiantamentoViagem() {
        return adiantamentoViagem;
    }

    public void setAdiantamentoViagem(AdiantamentoViagem adiantamentoViagem) {
        this.adiantamentoViagem = adiantamentoViagem;
    }

    public LoteContabil getLoteContabil() {
        return loteContabil;
    }

    public void setLoteContabil(LoteContabil loteContabil) {
        this.loteContabil = loteContabil;
    }

    public IntegracaoAdiantamentoViagem getIntegracaoAdiantamentoViagem() {
        return integracaoAdiantamentoViagem;
    }

    public void setIntegracaoAdiantamentoViagem(IntegracaoAdiantamentoViagem integracaoAdiantamentoViagem) {
        this.integracaoAdiantamentoViagem = integracaoAdiantamentoViagem;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Two unsaved link rows are never equal unless they are the same object, even when they
        // point at the same three rows.
        if (!(obj instanceof IntegAdiantViagemAdiantViagem) || identificador == null) {
            return false;
        }
        return identificador.equals(((IntegAdiantViagemAdiantViagem) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 until the id is assigned, so the hash changes on persist.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id, or "null" before the row is saved.
        return String.valueOf(identificador);
    }
}
