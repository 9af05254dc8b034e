/*
 * Links a contratante Pessoa to a TipoTransportadorMDFe as one row of OPCOES_FATUR_MANIF_CONTR,
 * both through lazy many-to-one join columns. Equality, hash and text form use only the
 * sequence-generated id, so two rows linking the same pair are still different objects.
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
@Table(name = "OPCOES_FATUR_MANIF_CONTR")
public class OpcoesFaturamentoManifestoContratante implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_OPCOES_FATUR_MANIF_CONTR")
    @SequenceGenerator(name = "GEN_OPCOES_FATUR_MANIF_CONTR", sequenceName = "GEN_OPCOES_FATUR_MANIF_CONTR", allocationSize = 1)
    @Column(name = "ID_OPCOES_FATUR_MANIF_CONTR")
    private Long identificador;

    /**
     * Lazy and without cascade, so the Pessoa must already be persisted, and reading its fields
     * needs an open persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CONTRATANTE")
    private Pessoa contratante;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_TRANSPORTADOR_MD_FE")
    private TipoTransportadorMDFe tipoTransportadorMDFe;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Pessoa getContratante() {
        return contratante;
    }

    public void setContratante(Pessoa contratante) {
        this.contratante = contratante;
    }

    public TipoTransportadorMDFe getTipoTransportadorMDFe() {
        return tipoTransportadorMDFe;
    }

    public void setTipoTransportadorMDFe(TipoTransportadorMDFe tipoTransportadorMDFe) {
        this.tipoTransportadorMDFe = tipoTransportadorMDFe;
    }

    /**
     * Another instance with the same non-null id is equal even if its links differ; with a null
     * id, only the same object is equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpcoesFaturamentoManifestoContratante) || identificador == null) {
            return false;
        }
        return identificador.equals(((OpcoesFaturamentoManifestoContratante) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while the id is null, so the hash changes once the row is saved.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
