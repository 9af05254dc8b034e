/*
 * JPA entity for table CTE_VEICULO_NOVO with a sequence id and six plain columns: four sized
 * strings and two boxed Doubles. Setters store values without checks. Equality, hashing and
 * toString use only the id.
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

/**
 * A new vehicle a CT-e carries: its chassis, colour code and description, brand/model code, unit
 * value and unit freight.
 */
@Entity
@Table(name = "CTE_VEICULO_NOVO")
public class CteVeiculoNovo implements InterfaceVO, Serializable {

    /**
     * Id from sequence GEN_CTE_VEICULO_NOVO, one per insert; it is null until the row is saved.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CTE_VEICULO_NOVO")
    @SequenceGenerator(name = "GEN_CTE_VEICULO_NOVO", sequenceName = "GEN_CTE_VEICULO_NOVO", allocationSize = 1)
    @Column(name = "ID_CTE_VEICULO_NOVO")
    private Long identificador;

    /**
     * The lengths on chassi, codigoCor, descricaoCor and codigoMarcaModelo size the columns in a
     * generated schema. The setters neither pad nor trim, so a shorter or longer value reaches the
     * database unchanged.
     */
    @Column(length = 17)
    private String chassi;

    @Column(length = 4)
    private String codigoCor;

    @Column(length = 40)
    private String descricaoCor;

    @Column(length = 6)
    private String codigoMarcaModelo;

    /**
     * No quantity or total is kept beside valorUnitario and freteUnitario. Both are boxed, so null
     * means unset, and unboxing null in arithmetic throws NullPointerException.
     */
    private Double valorUnitario;

    private Double freteUnitario;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getChassi() {
        return chassi;
    }

    public void setChassi(String chassi) {
        this.chassi = chassi;
    }

    public String getCodigoCor() {
        return codigoCor;
    }

    public void setCodigoCor(String codigoCor) {
        this.codigoCor = codigoCor;
    }

    public String getDescricaoCor() {
        return descricaoCor;
    }

    public void setDescricaoCor(String descricaoCor) {
        this.descricaoCor = descricaoCor;
    }

    public String getCodigoMarcaModelo() {
        return codigoMarcaModelo;
    }

    public void setCodigoMarcaModelo(String codigoMarcaModelo) {
        this.codigoMarcaModelo = codigoMarcaModelo;
    }

    public Double getValorUnitario() {
        return valorUnitario;
    }

    public void setValorUnitario(Double valorUnitario) {
        this.valorUnitario = valorUnitario;
    }

    public Double getFreteUnitario() {
        return freteUnitario;
    }

    public void setFreteUnitario(Double freteUnitario) {
        this.freteUnitario = freteUnitario;
    }

    /**
     * Only the id counts: two vehicles with the same chassi but different ids are different, and
     * an unsaved one equals only itself.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CteVeiculoNovo) || identificador == null) {
            return false;
        }
        return identificador.equals(((CteVeiculoNovo) obj).getIdentificador());
    }

    /**
     * The hash is 0 until an id is set, so it changes on the first save.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Prints the id, or "null" for an unsaved vehicle, rather than the chassi.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
