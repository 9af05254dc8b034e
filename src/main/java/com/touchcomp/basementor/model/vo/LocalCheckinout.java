/*
 * Maps one LOCAL_CHECKINOUT row as a JPA entity that stores a description, a limit distance,
 * latitude and longitude, and one Endereco that it owns through a cascading one-to-one link. A
 * version timestamp managed by the provider guards against concurrent updates overwriting each
 * other. Equality and hashing follow the sequence key, and toString returns descricao.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Objects;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Version;

@Entity
@Table(name = "LOCAL_CHECKINOUT")
public class LocalCheckinout implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_LOCAL_CHECKINOUT")
    @SequenceGenerator(name = "GEN_LOCAL_CHECKINOUT", sequenceName = "GEN_LOCAL_CHECKINOUT", allocationSize = 1)
    @Column(name = "ID_LOCAL_CHECKINOUT")
    private Long identificador;

    @Version
    private Timestamp dataAtualizacao;

    @Column(length = 250)
    private String descricao;

    /**
     * distanciaLimite, latitude and longitude are stored as given. No unit, range or distance
     * calculation is applied in this class.
     */
    private Long distanciaLimite;

    /**
     * cascade ALL persists, merges and removes the Endereco together with this location, so
     * deleting the location also deletes its address row. The address loads lazily on first
     * access.
     */
    @OneToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "ID_ENDERECO")
    private Endereco endereco;

    private Double latitude;

    private Double longitude;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Timestamp getDataAtualizacao() {
        return dataAtualizacao;
    }

    public void setDataAtualizacao(Timestamp dataAtualizacao) {
        this.dataAtualizacao = dataAtualizacao;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Long getDistanciaLimite() {
        return distanciaLimite;
    }

    public void setDistanciaLimite(Long distanciaLimite) {
        this.distanciaLimite = distanciaLimite;
    }

    public Endereco getEndereco() {
        return endereco;
    }

    public void setEndereco(Endereco endereco) {
        this.endereco = endereco;
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved location, whose key is null, equals only itself. Otherwise only the keys are
        // compared; descricao and the coordinates play no part.
        if (!(obj instanceof LocalCheckinout) || identificador == null) {
            return false;
        }
        return identificador.equals(((LocalCheckinout) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // The hash is 0 until the key exists and changes when persist assigns it.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // This returns descricao directly and yields null when no description is set.
        return descricao;
    }
}
