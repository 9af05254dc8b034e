/*
 * Maps one ROTA_APOIO_PESSOA row that links a Pessoa to a RotaApoio and records a tipoApoio text.
 * It owns the foreign key behind RotaApoio's person list, and the generated id alone governs
 * equality.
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
@Table(name = "ROTA_APOIO_PESSOA")
public class RotaApoioPessoa implements InterfaceVO, Serializable {

    /**
     * The value is drawn one at a time from sequence GEN_ROTA_APOIO_PESSOA at persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ROTA_APOIO_PESSOA")
    @SequenceGenerator(name = "GEN_ROTA_APOIO_PESSOA", sequenceName = "GEN_ROTA_APOIO_PESSOA", allocationSize = 1)
    @Column(name = "ID_ROTA_APOIO_PESSOA")
    private Long identificador;

    /**
     * Pessoa is loaded lazily through ID_PESSOA.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PESSOA")
    private Pessoa pessoa;

    /**
     * This is free text of up to 100 characters; the class checks no set of allowed values.
     */
    @Column(length = 100)
    private String tipoApoio;

    /**
     * This owning side writes ID_ROTA_APOIO. RotaApoio.rotasApoioPessoa is only its mapped
     * inverse.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ROTA_APOIO")
    private RotaApoio rotaApoio;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Pessoa getPessoa() {
        return pessoa;
    }

    public void setPessoa(Pessoa pessoa) {
        this.pessoa = pessoa;
    }

    public String getTipoApoio() {
        return tipoApoio;
    }

    public void setTipoApoio(String tipoApoio) {
        this.tipoApoio = tipoApoio;
    }

    public RotaApoio getRotaApoio() {
        return rotaApoio;
    }

    /**
     * Must be set alongside adding this entity to the parent list, since only this field is
     * persisted as the link.
     */
    public void setRotaApoio(RotaApoio rotaApoio) {
        this.rotaApoio = rotaApoio;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The id, not the pessoa or tipoApoio, decides equality, so two unsaved entries for the
        // same Pessoa are unequal.
        if (!(obj instanceof RotaApoioPessoa) || identificador == null) {
            return false;
        }
        return identificador.equals(((RotaApoioPessoa) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The value is 0 for a null id and the Long hash otherwise.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id.
        return String.valueOf(identificador);
    }
}
