/*
 * Maps the TIPO_MOVIMENTO table to a JPA entity with a sequence-generated key, a description and a
 * Short field. Equality and hashing use the key, and the description is the display text.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "TIPO_MOVIMENTO")
public class TipoMovimento implements InterfaceVO, Serializable {

    /**
     * One value per insert is taken from GEN_TIPO_MOVIMENTO because allocationSize is 1.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TIPO_MOVIMENTO")
    @SequenceGenerator(name = "GEN_TIPO_MOVIMENTO", sequenceName = "GEN_TIPO_MOVIMENTO", allocationSize = 1)
    @Column(name = "ID_TIPO_MOVIMENTO")
    private Long identificador;

    /**
     * Description column sized to 250 characters.
     */
    @Column(length = 250)
    private String descricao;

    private Short obrigarVincTicket;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Short getObrigarVincTicket() {
        return obrigarVincTicket;
    }

    public void setObrigarVincTicket(Short obrigarVincTicket) {
        this.obrigarVincTicket = obrigarVincTicket;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Returns false when obj is another type or this key is null, so an unsaved instance
        // matches only itself.
        if (!(obj instanceof TipoMovimento) || identificador == null) {
            return false;
        }
        return identificador.equals(((TipoMovimento) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Stays 0 until a key exists, then follows the key's hash.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns the description directly, or null if unset.
        return descricao;
    }
}
