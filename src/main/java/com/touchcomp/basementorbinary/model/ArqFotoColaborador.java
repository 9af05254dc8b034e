/*
 * Hibernate entity of the binary store keeping an employee's photo as raw bytes in a large-object
 * column. It is tied to the employee only by the plain id in ID_COLABORADOR. The annotations on
 * the getters put the entity on property access.
 */
package com.touchcomp.basementorbinary.model;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;

/** Photo of an employee, in the binary store. */
@Entity
@Table(name = "ARQ_FOTO_COLABORADOR")
public class ArqFotoColaborador implements Serializable {

    private Long identificador;
    private Long idColaborador;
    private byte[] foto;

    @Id
    @GeneratedValue
    @Column(name = "ID_ARQ_FOTO_COLABORADOR")
    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    @Column(name = "ID_COLABORADOR")
    public Long getIdColaborador() {
        return idColaborador;
    }

    public void setIdColaborador(Long idColaborador) {
        this.idColaborador = idColaborador;
    }

    @Lob
    @Column(name = "FOTO")
    public byte[] getFoto() {
        return foto;
    }

    public void setFoto(byte[] foto) {
        this.foto = foto;
    }
}
