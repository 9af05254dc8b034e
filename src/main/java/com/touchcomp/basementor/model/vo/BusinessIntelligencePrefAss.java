/*
 * Stores a standalone row of three bounded text columns, cargo, documentoIdentificacao and nome,
 * with no references to other entities; identity, equality and hashing come from the sequence id
 * alone.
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
@Table(name = "BUSINESS_INTEL_PREF_ASS")
public class BusinessIntelligencePrefAss implements InterfaceVO, Serializable {

    /**
     * With allocationSize 1, each insert draws its own value from GEN_BUSINESS_INTEL_PREF_ASS.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_BUSINESS_INTEL_PREF_ASS")
    @SequenceGenerator(name = "GEN_BUSINESS_INTEL_PREF_ASS", sequenceName = "GEN_BUSINESS_INTEL_PREF_ASS", allocationSize = 1)
    @Column(name = "ID_BUSINESS_INTEL_PREF_ASS")
    private Long identificador;

    @Column(length = 100)
    private String cargo;

    @Column(length = 100)
    private String documentoIdentificacao;

    @Column(length = 250)
    private String nome;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCargo() {
        return cargo;
    }

    public void setCargo(String cargo) {
        this.cargo = cargo;
    }

    public String getDocumentoIdentificacao() {
        return documentoIdentificacao;
    }

    public void setDocumentoIdentificacao(String documentoIdentificacao) {
        this.documentoIdentificacao = documentoIdentificacao;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Ids 5 and 5 compare equal; two unsaved rows with the same nome do not, because the text
        // fields play no part.
        if (!(obj instanceof BusinessIntelligencePrefAss) || identificador == null) {
            return false;
        }
        return identificador.equals(((BusinessIntelligencePrefAss) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 before the first save, the id's hash after it.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns nome unchanged, so the display text is null until a name is set.
        return nome;
    }
}
