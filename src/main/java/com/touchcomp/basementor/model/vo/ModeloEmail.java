/*
 * Stores an email template row with a modelo text and a title, each declared up to 100 characters,
 * identified and displayed by its generated id.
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
@Table(name = "MODELO_EMAIL")
public class ModeloEmail implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_MODELO_EMAIL")
    @SequenceGenerator(name = "GEN_MODELO_EMAIL", sequenceName = "GEN_MODELO_EMAIL", allocationSize = 1)
    @Column(name = "ID_MODELO_EMAIL")
    private Long identificador;

    @Column(length = 100)
    private String modelo;

    @Column(length = 100)
    private String tituloEmail;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getModelo() {
        return modelo;
    }

    public void setModelo(String modelo) {
        this.modelo = modelo;
    }

    public String getTituloEmail() {
        return tituloEmail;
    }

    public void setTituloEmail(String tituloEmail) {
        this.tituloEmail = tituloEmail;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Only the id decides equality; two templates with the same modelo and title but different
        // ids stay distinct.
        if (!(obj instanceof ModeloEmail) || identificador == null) {
            return false;
        }
        return identificador.equals(((ModeloEmail) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // All unsaved templates share hash 0 until their ids are assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Shows the id, not the title, e.g. "8" for id 8.
        return String.valueOf(identificador);
    }
}
