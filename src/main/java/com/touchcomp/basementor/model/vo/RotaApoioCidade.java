/*
 * Maps one ROTA_APOIO_CIDADE row that joins a RotaApoio to a Cidade. It is the owning side of
 * RotaApoio's city list, so the ID_ROTA_APOIO value stored here decides which route the city
 * belongs to. Equality and hashing use only the generated id.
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
@Table(name = "ROTA_APOIO_CIDADE")
public class RotaApoioCidade implements InterfaceVO, Serializable {

    /**
     * Each insert takes one value from sequence GEN_ROTA_APOIO_CIDADE.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ROTA_APOIO_CIDADE")
    @SequenceGenerator(name = "GEN_ROTA_APOIO_CIDADE", sequenceName = "GEN_ROTA_APOIO_CIDADE", allocationSize = 1)
    @Column(name = "ID_ROTA_APOIO_CIDADE")
    private Long identificador;

    /**
     * The Cidade is read lazily through ID_CIDADE on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CIDADE")
    private Cidade cidade;

    /**
     * This field owns ID_ROTA_APOIO. RotaApoio's list maps back to it with mappedBy, so the link
     * is saved from here and not from the list.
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

    public Cidade getCidade() {
        return cidade;
    }

    public void setCidade(Cidade cidade) {
        this.cidade = cidade;
    }

    public RotaApoio getRotaApoio() {
        return rotaApoio;
    }

    /**
     * Call this whenever the entity is added to a RotaApoio's list. Without it the row persists
     * with no route.
     */
    public void setRotaApoio(RotaApoio rotaApoio) {
        this.rotaApoio = rotaApoio;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved instance equals only itself. Saved ones compare by Long id value.
        if (!(obj instanceof RotaApoioCidade) || identificador == null) {
            return false;
        }
        return identificador.equals(((RotaApoioCidade) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 for a null id.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows the id, or "null" before save.
        return String.valueOf(identificador);
    }
}
