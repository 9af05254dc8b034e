/*
 * Maps OBS_FATURAMENTO as a JPA entity holding an active flag, a key, a name and a large-text
 * observation. Several other entities in this package point to it through lazy many-to-one joins,
 * so one row can be shared by many of them. Identity depends only on the sequence-generated
 * identificador, and the text form is the name.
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
@Table(name = "OBS_FATURAMENTO")
public class ObsFaturamento implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 fetches one sequence value per inserted row.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_OBS_FATURAMENTO")
    @SequenceGenerator(name = "GEN_OBS_FATURAMENTO", sequenceName = "GEN_OBS_FATURAMENTO", allocationSize = 1)
    @Column(name = "ID_OBS_FATURAMENTO")
    private Long identificador;

    /**
     * A Short flag with no checked range here. It is null until set.
     */
    private Short ativo;

    /**
     * The length 250 applies to the column definition. Nothing in this class checks the string
     * length before saving.
     */
    @Column(length = 250)
    private String chave;

    @Column(length = 250)
    private String nome;

    @Lob
    private String observacao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public String getChave() {
        return chave;
    }

    public void setChave(String chave) {
        this.chave = chave;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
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
        // Null identifier means only reference equality holds. Otherwise two instances match on
        // their ids, whatever their other fields hold.
        if (!(obj instanceof ObsFaturamento) || identificador == null) {
            return false;
        }
        return identificador.equals(((ObsFaturamento) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns null when nome is unset.
        return nome;
    }
}
