/*
 * JPA entity for CONVERSOR_EXPRE_DINAMICO. It stores a class name as text, a description and an
 * unbounded observation text under a sequence-generated id. Equality and hashing use the id, and
 * the text form is the description.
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
import javax.persistence.Lob;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "CONVERSOR_EXPRE_DINAMICO")
public class ConversorExpressoesDinamico implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CONVERSOR_EXPRE_DINAMICO")
    @SequenceGenerator(name = "GEN_CONVERSOR_EXPRE_DINAMICO", sequenceName = "GEN_CONVERSOR_EXPRE_DINAMICO", allocationSize = 1)
    @Column(name = "ID_CONVERSOR_EXPRE_DINAMICO")
    private Long identificador;

    /**
     * This is plain text of up to 100 characters. This entity neither loads nor validates it as a
     * Java class.
     */
    @Column(length = 100)
    private String classe;

    @Column(length = 250)
    private String descricao;

    @Lob
    private String observacao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getClasse() {
        return classe;
    }

    public void setClasse(String classe) {
        this.classe = classe;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConversorExpressoesDinamico) || identificador == null) {
            return false;
        }
        return identificador.equals(((ConversorExpressoesDinamico) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // This returns descricao directly, so it yields null when no description is set.
        return descricao;
    }
}
