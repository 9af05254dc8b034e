/*
 * Maps each row of VERSAO_SERVIDOR_NF_SE to a JPA entity with a sequence-generated key, a
 * large-object observacao text and a Short versao. Instances compare and hash by key, and print
 * it.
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
@Table(name = "VERSAO_SERVIDOR_NF_SE")
public class VersaoServidorNFSe implements InterfaceVO, Serializable {

    /**
     * With allocationSize 1 each insert takes one value from GEN_VERSAO_SERVIDOR_NF_SE.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_VERSAO_SERVIDOR_NF_SE")
    @SequenceGenerator(name = "GEN_VERSAO_SERVIDOR_NF_SE", sequenceName = "GEN_VERSAO_SERVIDOR_NF_SE", allocationSize = 1)
    @Column(name = "ID_VERSAO_SERVIDOR_NF_SE")
    private Long identificador;

    @Lob
    private String observacao;

    /**
     * Short column with default mapping, holding values from -32768 to 32767; nothing here
     * constrains it further.
     */
    private Short versao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Short getVersao() {
        return versao;
    }

    public void setVersao(Short versao) {
        this.versao = versao;
    }

    /**
     * Equal only to itself or to a VersaoServidorNFSe whose non-null key matches this one.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VersaoServidorNFSe) || identificador == null) {
            return false;
        }
        return identificador.equals(((VersaoServidorNFSe) obj).getIdentificador());
    }

    /**
     * Gives 0 for a null key, so the hash changes after the first persist.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints the key, or "null" before one exists.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
