/*
 * Hibernate entity of the binary store keeping an image as text in a large-object column, tagged
 * by a short kind code. Its id property is idImagemBI, which is the field its service's delete
 * query matches on. The annotations on the getters give property access.
 */
package com.touchcomp.basementorbinary.model;

import java.io.Serializable;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;
import javax.persistence.Lob;
import javax.persistence.Table;

/** Image (Base64 text) used by the BI reports, by kind of repository. */
@Entity
@Table(name = "ARQ_IMAGEM_BI")
public class ArqImagemBI implements Serializable {

    private Long idImagemBI;
    private Short tipo;
    private String conteudoArquivo;

    @Id
    @GeneratedValue
    @Column(name = "ID_ARQ_IMAGEM_BI")
    public Long getIdImagemBI() {
        return idImagemBI;
    }

    public void setIdImagemBI(Long idImagemBI) {
        this.idImagemBI = idImagemBI;
    }

    /**
     * This is the Short wrapper type, so the kind may be null.
     */
    @Column(name = "TIPO")
    public Short getTipo() {
        return tipo;
    }

    public void setTipo(Short tipo) {
        this.tipo = tipo;
    }

    @Lob
    @Column(name = "CONTEUDO_ARQUIVO")
    public String getConteudoArquivo() {
        return conteudoArquivo;
    }

    public void setConteudoArquivo(String conteudoArquivo) {
        this.conteudoArquivo = conteudoArquivo;
    }
}
