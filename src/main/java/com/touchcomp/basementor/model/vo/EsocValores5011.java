/*
 * Maps table ESOC_VALORES5011, one record of amounts tied to an EsocEvento: a classification code,
 * several amounts held as nullable Doubles, and two child lists. Both lists are unidirectional
 * one-to-many mappings whose foreign key sits in the child table and is written from this side.
 * Both cascade every operation and delete children removed from them. The class computes none of
 * the amounts; callers fill each field. Equality, hashing and text rest on the id.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "ESOC_VALORES5011")
public class EsocValores5011 implements InterfaceVO, Serializable {

    /**
     * Ids come from sequence GEN_ESOC_VALORES5011, one per insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ESOC_VALORES5011")
    @SequenceGenerator(name = "GEN_ESOC_VALORES5011", sequenceName = "GEN_ESOC_VALORES5011", allocationSize = 1)
    @Column(name = "ID_ESOC_VALORES5011")
    private Long identificador;

    /**
     * Classification code stored as text of up to 100 characters, with no check here.
     */
    @Column(length = 100)
    private String codigoClassificacaoTributaria;

    /**
     * Boxed Doubles, like the amounts below: each may be null when not supplied, so readers must
     * handle null rather than assume 0.
     */
    private Double debitoApurado;

    /**
     * Unidirectional: the provider fills column ID_ESOC_VALORES5011 in the child table from this
     * side, so children need no back-reference. Removing a child from the list deletes its row.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_ESOC_VALORES5011")
    private List<EsocValoresOutrasEntidades> esocValoresOutrasEntidades = new ArrayList<>();

    /**
     * Same pattern, using column ID_ESOC_VALORES5011_ESTABELECIM in the EsocEstabelecimentos5011
     * table.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_ESOC_VALORES5011_ESTABELECIM")
    private List<EsocEstabelecimentos5011> estabelecimentos = new ArrayList<>();

    /**
     * Stored exactly as set. No relation among fatorMes, saldoAPagar, the totals and debitoApurado
     * is enforced in this class.
     */
    private Double fatorMes;

    private Double saldoAPagar;

    private Double totalSalFamilia;

    private Double totalSalMaternidade;

    private Double valorTotalCalculado;

    private Double valorTotalDescontado;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCodigoClassificacaoTributaria() {
        return codigoClassificacaoTributaria;
    }

    public void setCodigoClassificacaoTributaria(String codigoClassificacaoTributaria) {
        this.codigoClassificacaoTributaria = codigoClassificacaoTributaria;
    }

    public Double getDebitoApurado() {
        return debitoApurado;
    }

    public void setDebitoApurado(Double debitoApurado) {
        this.debitoApurado = debitoApurado;
    }

    public List<EsocValoresOutrasEntidades> getEsocValoresOutrasEntidades() {
        return esocValoresOutrasEntidades;
    }

    /**
     * Replacing the list drops existing children that are not in the new one; orphan removal
     * deletes them at flush.
     */
    public void setEsocValoresOutrasEntidades(List<EsocValoresOutrasEntidades> esocValoresOutrasEntidades) {
        this.esocValoresOutrasEntidades = esocValoresOutrasEntidades;
    }

    public List<EsocEstabelecimentos5011> getEstabelecimentos() {
        return estabelecimentos;
    }

    public void setEstabelecimentos(List<EsocEstabelecimentos5011> estabelecimentos) {
        this.estabelecimentos = estabelecimentos;
    }

    public Double getFatorMes() {
        return fatorMes;
    }

    public void setFatorMes(Double fatorMes) {
        this.fatorMes = fatorMes;
    }

    public Double getSaldoAPagar() {
        return saldoAPagar;
    }

    public void setSaldoAPagar(Double saldoAPagar) {
        this.saldoAPagar = saldoAPagar;
    }

    public Double getTotalSalFamilia() {
        return totalSalFamilia;
    }

    public void setTotalSalFamilia(Double totalSalFamilia) {
        this.totalSalFamilia = totalSalFamilia;
    }

    public Double getTotalSalMaternidade() {
        return totalSalMaternidade;
    }

    public void setTotalSalMaternidade(Double totalSalMaternidade) {
        this.totalSalMaternidade = totalSalMaternidade;
    }

    public Double getValorTotalCalculado() {
        return valorTotalCalculado;
    }

    public void setValorTotalCalculado(Double valorTotalCalculado) {
        this.valorTotalCalculado = valorTotalCalculado;
    }

    public Double getValorTotalDescontado() {
        return valorTotalDescontado;
    }

    public void setValorTotalDescontado(Double valorTotalDescontado) {
        this.valorTotalDescontado = valorTotalDescontado;
    }

    /**
     * Equal ids mean equal records, and a null id equals only the same reference.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EsocValores5011) || identificador == null) {
            return false;
        }
        return identificador.equals(((EsocValores5011) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * Id 9 prints as "9".
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }

    /**
     * Placed after the methods but mapped like any other field. With no fetch attribute, a
     * many-to-one loads eagerly, so reading this record also loads its EsocEvento from
     * ID_ESOC_EVENTO, unlike the LAZY links in the sibling entities.
     */
    @javax.persistence.ManyToOne
    @javax.persistence.JoinColumn(name = "ID_ESOC_EVENTO")
    private EsocEvento esocEvento;

    public EsocEvento getEsocEvento() {
        return esocEvento;
    }

    public void setEsocEvento(EsocEvento esocEvento) {
        this.esocEvento = esocEvento;
    }
}
