/*
 * Holds the connection URLs for one TipoManifestoEmissaoCTe in one UnidadeFederativa. There is a
 * QR code URL and, for each of six services named by the fields, a Hom and a Prod URL, including a
 * separate Sinc reception pair. A single UF is referenced through ID_UF rather than a UF list.
 * Only accessors carry data, equality and hashing use identificador, and toString shows it.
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
@Table(name = "CONF_CONEXAO_MANIF_CTE_UF")
public class ConfConexaoManifestoCteUF implements InterfaceVO, Serializable {

    /**
     * Each insert takes one value from GEN_CONF_CONEXAO_MANIF_CTE_UF, because allocationSize is 1.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CONF_CONEXAO_MANIF_CTE_UF")
    @SequenceGenerator(name = "GEN_CONF_CONEXAO_MANIF_CTE_UF", sequenceName = "GEN_CONF_CONEXAO_MANIF_CTE_UF", allocationSize = 1)
    @Column(name = "ID_CONF_CONEXAO_MANIF_CTE_UF")
    private Long identificador;

    /**
     * Lazy: the TipoManifestoEmissaoCTe is loaded only when first accessed, and only its foreign
     * key is read with this row.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_MANIFESTO_EMISSAO_C_TE")
    private TipoManifestoEmissaoCTe tipoManifestoEmissaoCTe;

    /**
     * Each URL column holds at most 250 characters.
     */
    @Column(length = 250)
    private String urlQrCode;

    @Column(length = 250)
    private String urlStatusServHom;

    @Column(length = 250)
    private String urlStatusServProd;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public TipoManifestoEmissaoCTe getTipoManifestoEmissaoCTe() {
        return tipoManifestoEmissaoCTe;
    }

    public void setTipoManifestoEmissaoCTe(TipoManifestoEmissaoCTe tipoManifestoEmissaoCTe) {
        this.tipoManifestoEmissaoCTe = tipoManifestoEmissaoCTe;
    }

    public String getUrlQrCode() {
        return urlQrCode;
    }

    public void setUrlQrCode(String urlQrCode) {
        this.urlQrCode = urlQrCode;
    }

    public String getUrlStatusServHom() {
        return urlStatusServHom;
    }

    public void setUrlStatusServHom(String urlStatusServHom) {
        this.urlStatusServHom = urlStatusServHom;
    }

    public String getUrlStatusServProd() {
        return urlStatusServProd;
    }

    public void setUrlStatusServProd(String urlStatusServProd) {
        this.urlStatusServProd = urlStatusServProd;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // With a null id, equality falls back to reference identity, checked above.
        if (!(obj instanceof ConfConexaoManifestoCteUF) || identificador == null) {
            return false;
        }
        return identificador.equals(((ConfConexaoManifestoCteUF) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }

    /**
     * These fields sit after the methods but are mapped like the ones above, since field access
     * does not depend on declaration order.
     */
    @Column(length = 250)
    private String urlRecepcaoHom;

    @Column(length = 250)
    private String urlRecepcaoProd;

    @Column(length = 250)
    private String urlRetRecepcaoHom;

    @Column(length = 250)
    private String urlRetRecepcaoProd;

    @Column(length = 250)
    private String urlRecepcaoSincHom;

    @Column(length = 250)
    private String urlRecepcaoSincProd;

    @Column(length = 250)
    private String urlConsultaHom;

    @Column(length = 250)
    private String urlConsultaProd;

    @Column(length = 250)
    private String urlEventoHom;

    @Column(length = 250)
    private String urlEventoProd;

    public String getUrlRecepcaoHom() {
        return urlRecepcaoHom;
    }

    public void setUrlRecepcaoHom(String urlRecepcaoHom) {
        this.urlRecepcaoHom = urlRecepcaoHom;
    }

    public String getUrlRecepcaoProd() {
        return urlRecepcaoProd;
    }

    public void setUrlRecepcaoProd(String urlRecepcaoProd) {
        this.urlRecepcaoProd = urlRecepcaoProd;
    }

    public String getUrlRetRecepcaoHom() {
        return urlRetRecepcaoHom;
    }

    public void setUrlRetRecepcaoHom(String urlRetRecepcaoHom) {
        this.urlRetRecepcaoHom = urlRetRecepcaoHom;
    }

    public String getUrlRetRecepcaoProd() {
        return urlRetRecepcaoProd;
    }

    public void setUrlRetRecepcaoProd(String urlRetRecepcaoProd) {
        this.urlRetRecepcaoProd = urlRetRecepcaoProd;
    }

    public String getUrlRecepcaoSincHom() {
        return urlRecepcaoSincHom;
    }

    public void setUrlRecepcaoSincHom(String urlRecepcaoSincHom) {
        this.urlRecepcaoSincHom = urlRecepcaoSincHom;
    }

    public String getUrlRecepcaoSincProd() {
        return urlRecepcaoSincProd;
    }

    public void setUrlRecepcaoSincProd(String urlRecepcaoSincProd) {
        this.urlRecepcaoSincProd = urlRecepcaoSincProd;
    }

    public String getUrlConsultaHom() {
        return urlConsultaHom;
    }

    public void setUrlConsultaHom(String urlConsultaHom) {
        this.urlConsultaHom = urlConsultaHom;
    }

    public String getUrlConsultaProd() {
        return urlConsultaProd;
    }

    public void setUrlConsultaProd(String urlConsultaProd) {
        this.urlConsultaProd = urlConsultaProd;
    }

    public String getUrlEventoHom() {
        return urlEventoHom;
    }

    public void setUrlEventoHom(String urlEventoHom) {
        this.urlEventoHom = urlEventoHom;
    }

    public String getUrlEventoProd() {
        return urlEventoProd;
    }

    public void setUrlEventoProd(String urlEventoProd) {
        this.urlEventoProd = urlEventoProd;
    }

    /**
     * A lazy many-to-one on ID_UF: each row names at most one UF, and one UF can be shared by many
     * rows.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_UF")
    private UnidadeFederativa uf;

    public UnidadeFederativa getUf() {
        return uf;
    }

    public void setUf(UnidadeFederativa uf) {
        this.uf = uf;
    }
}
