/*
 * Maps one DADOS_CONTAINER row: container and order numbers, a free-text note and gross and net
 * weights. It has no associations. Equality, hashing and the string form depend only on the
 * sequence id.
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
@Table(name = "DADOS_CONTAINER")
public class DadosContainer implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 means each insert draws its own value from GEN_DADOS_CONTAINER.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_DADOS_CONTAINER")
    @SequenceGenerator(name = "GEN_DADOS_CONTAINER", sequenceName = "GEN_DADOS_CONTAINER", allocationSize = 1)
    @Column(name = "ID_DADOS_CONTAINER")
    private Long identificador;

    /**
     * Held as text in a 100-character column, as is numeroOrdem, so leading zeros and letters are
     * kept.
     */
    @Column(length = 100)
    private String numeroContainer;

    @Column(length = 100)
    private String numeroOrdem;

    /**
     * Large-object column, so observacao has no 100-character limit like the number fields.
     */
    @Lob
    private String observacao;

    /**
     * Nullable Double, like pesoLiquido. Nothing here relates the two weights, so check them
     * before comparing or unboxing.
     */
    private Double pesoBruto;

    private Double pesoLiquido;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getNumeroContainer() {
        return numeroContainer;
    }

    public void setNumeroContainer(String numeroContainer) {
        this.numeroContainer = numeroContainer;
    }

    public String getNumeroOrdem() {
        return numeroOrdem;
    }

    public void setNumeroOrdem(String numeroOrdem) {
        this.numeroOrdem = numeroOrdem;
    }

    public String getObservacao() {
        return observacao;
    }

    public void setObservacao(String observacao) {
        this.observacao = observacao;
    }

    public Double getPesoBruto() {
        return pesoBruto;
    }

    public void setPesoBruto(Double pesoBruto) {
        this.pesoBruto = pesoBruto;
    }

    public Double getPesoLiquido() {
        return pesoLiquido;
    }

    public void setPesoLiquido(Double pesoLiquido) {
        this.pesoLiquido = pesoLiquido;
    }

    /**
     * Same reference, or another DadosContainer with an equal non-null id. The container number is
     * not compared, so two unsaved rows with the same number are not equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DadosContainer) || identificador == null) {
            return false;
        }
        return identificador.equals(((DadosContainer) obj).getIdentificador());
    }

    /**
     * Returns 0 while the id is null.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Shows the id, not the container number. Before persist it prints "null".
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
