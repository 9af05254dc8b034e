/*
 * JPA entity for table MANIFESTO_CTE_VEICULO describing one vehicle entry of a manifest. It holds
 * placa, tara, capPeso, capVolumetrica and principal, plus lazy links to TipoCarroceriaVeiculo,
 * TipoRodadoVeiculo and UnidadeFederativa. ManifestoCteEletronico's veiculos list owns these rows,
 * writing the ID_MANIFESTO_CTE_ELETRONICO key and cascading saves and deletes. There is no back
 * reference here, and identity rests only on the sequence id.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.Objects;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "MANIFESTO_CTE_VEICULO")
public class ManifestoCteVeiculo implements InterfaceVO, Serializable {

    /**
     * One value per insert from GEN_MANIFESTO_CTE_VEICULO, and null before persisting.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_MANIFESTO_CTE_VEICULO")
    @SequenceGenerator(name = "GEN_MANIFESTO_CTE_VEICULO", sequenceName = "GEN_MANIFESTO_CTE_VEICULO", allocationSize = 1)
    @Column(name = "ID_MANIFESTO_CTE_VEICULO")
    private Long identificador;

    /**
     * capPeso, capVolumetrica and tara are Double columns with no unit or range checked in this
     * class.
     */
    private Double capPeso;

    private Double capVolumetrica;

    /**
     * length 100 only sizes the column, and the value is stored without any format check.
     */
    @Column(length = 100)
    private String placa;

    /**
     * A Short rather than a boolean. Nothing here or in the parent list limits how many vehicles
     * of one manifest carry the same value.
     */
    private Short principal;

    private Double tara;

    /**
     * Lazy, loaded on first access inside an open persistence context. Like the two links below,
     * it does not cascade, so the target must already be persisted.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_CARROCERIA_VEICULO")
    private TipoCarroceriaVeiculo tipoCarroceriaVeiculo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_RODADO_VEICULO")
    private TipoRodadoVeiculo tipoRodadoVeiculo;

    /**
     * Foreign key ID_UF_LICENCIAMENTO pointing to a UnidadeFederativa row.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_UF_LICENCIAMENTO")
    private UnidadeFederativa ufLicenciamento;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Double getCapPeso() {
        return capPeso;
    }

    public void setCapPeso(Double capPeso) {
        this.capPeso = capPeso;
    }

    public Double getCapVolumetrica() {
        return capVolumetrica;
    }

    public void setCapVolumetrica(Double capVolumetrica) {
        this.capVolumetrica = capVolumetrica;
    }

    public String getPlaca() {
        return placa;
    }

    public void setPlaca(String placa) {
        this.placa = placa;
    }

    public Short getPrincipal() {
        return principal;
    }

    public void setPrincipal(Short principal) {
        this.principal = principal;
    }

    public Double getTara() {
        return tara;
    }

    public void setTara(Double tara) {
        this.tara = tara;
    }

    public TipoCarroceriaVeiculo getTipoCarroceriaVeiculo() {
        return tipoCarroceriaVeiculo;
    }

    public void setTipoCarroceriaVeiculo(TipoCarroceriaVeiculo tipoCarroceriaVeiculo) {
        this.tipoCarroceriaVeiculo = tipoCarroceriaVeiculo;
    }

    public TipoRodadoVeiculo getTipoRodadoVeiculo() {
        return tipoRodadoVeiculo;
    }

    public void setTipoRodadoVeiculo(TipoRodadoVeiculo tipoRodadoVeiculo) {
        this.tipoRodadoVeiculo = tipoRodadoVeiculo;
    }

    public UnidadeFederativa getUfLicenciamento() {
        return ufLicenciamento;
    }

    public void setUfLicenciamento(UnidadeFederativa ufLicenciamento) {
        this.ufLicenciamento = ufLicenciamento;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A vehicle with a null id equals only itself.
        if (!(obj instanceof ManifestoCteVeiculo) || identificador == null) {
            return false;
        }
        return identificador.equals(((ManifestoCteVeiculo) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 while unsaved, so the hash changes once the id is set.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // The id as text, e.g. "3", or "null" before an insert.
        return String.valueOf(identificador);
    }
}
