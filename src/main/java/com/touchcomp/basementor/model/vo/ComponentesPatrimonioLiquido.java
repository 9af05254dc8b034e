/*
 * JPA entity for the COMPO_PATRIMONIO_LIQUIDO table holding two strings, codigoAglutinacao (length
 * 100) and descricaoAglutinacao (length 250), with an id from sequence
 * GEN_COMPO_PATRIMONIO_LIQUIDO. Equality, hashing and the string form use only that id.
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
@Table(name = "COMPO_PATRIMONIO_LIQUIDO")
public class ComponentesPatrimonioLiquido implements InterfaceVO, Serializable {

    /**
     * One sequence value is fetched per insert because allocationSize is 1, and the id is null
     * until persist.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_COMPO_PATRIMONIO_LIQUIDO")
    @SequenceGenerator(name = "GEN_COMPO_PATRIMONIO_LIQUIDO", sequenceName = "GEN_COMPO_PATRIMONIO_LIQUIDO", allocationSize = 1)
    @Column(name = "ID_COMPO_PATRIMONIO_LIQUIDO")
    private Long identificador;

    /**
     * The length sets the column size; nothing in this class checks string length before a save.
     */
    @Column(length = 100)
    private String codigoAglutinacao;

    @Column(length = 250)
    private String descricaoAglutinacao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCodigoAglutinacao() {
        return codigoAglutinacao;
    }

    public void setCodigoAglutinacao(String codigoAglutinacao) {
        this.codigoAglutinacao = codigoAglutinacao;
    }

    public String getDescricaoAglutinacao() {
        return descricaoAglutinacao;
    }

    public void setDescricaoAglutinacao(String descricaoAglutinacao) {
        this.descricaoAglutinacao = descricaoAglutinacao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // With a null id, equality falls back to instance identity alone.
        if (!(obj instanceof ComponentesPatrimonioLiquido) || identificador == null) {
            return false;
        }
        return identificador.equals(((ComponentesPatrimonioLiquido) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Gives 0 while unsaved and the id's hash afterwards, so the hash changes on first save.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
