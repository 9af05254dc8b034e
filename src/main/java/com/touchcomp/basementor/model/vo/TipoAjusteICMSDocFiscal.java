/*
 * Maps TIPO_AJUSTE_ICMS_DOC_FISCAL as a JPA entity made of several code strings of up to 100
 * characters, a description of up to 300 and three large-text observation fields. Only the
 * sequence-generated identificador counts for equals and hashCode, and toString shows the
 * description. Every value besides the id is a String, so the class keeps codes exactly as given,
 * with no parsing or checks.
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
@Table(name = "TIPO_AJUSTE_ICMS_DOC_FISCAL")
public class TipoAjusteICMSDocFiscal implements InterfaceVO, Serializable {

    /**
     * allocationSize = 1 means one read of GEN_TIPO_AJUSTE_ICMS_DOC_FISCAL per insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_TIPO_AJUSTE_ICMS_DOC_FISCAL")
    @SequenceGenerator(name = "GEN_TIPO_AJUSTE_ICMS_DOC_FISCAL", sequenceName = "GEN_TIPO_AJUSTE_ICMS_DOC_FISCAL", allocationSize = 1)
    @Column(name = "ID_TIPO_AJUSTE_ICMS_DOC_FISCAL")
    private Long identificador;

    /**
     * The code columns are strings, so leading zeros and non-digit characters are stored exactly
     * as given.
     */
    @Column(length = 100)
    private String codAjusteIcms;

    @Column(length = 100)
    private String codInfluenciaRecol;

    @Column(length = 100)
    private String codReflexoApIcms;

    @Column(length = 100)
    private String codResponsabilidade;

    @Column(length = 100)
    private String codigoUF;

    @Column(length = 300)
    private String descricao;

    @Lob
    private String oBSCompl;

    @Column(length = 100)
    private String origemTributacao;

    @Column(length = 100)
    private String tipoApuracao;

    @Lob
    private String oBSLivro;

    @Lob
    private String oBSUsual;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getCodAjusteIcms() {
        return codAjusteIcms;
    }

    public void setCodAjusteIcms(String codAjusteIcms) {
        this.codAjusteIcms = codAjusteIcms;
    }

    public String getCodInfluenciaRecol() {
        return codInfluenciaRecol;
    }

    public void setCodInfluenciaRecol(String codInfluenciaRecol) {
        this.codInfluenciaRecol = codInfluenciaRecol;
    }

    public String getCodReflexoApIcms() {
        return codReflexoApIcms;
    }

    public void setCodReflexoApIcms(String codReflexoApIcms) {
        this.codReflexoApIcms = codReflexoApIcms;
    }

    public String getCodResponsabilidade() {
        return codResponsabilidade;
    }

    public void setCodResponsabilidade(String codResponsabilidade) {
        this.codResponsabilidade = codResponsabilidade;
    }

    public String getCodigoUF() {
        return codigoUF;
    }

    public void setCodigoUF(String codigoUF) {
        this.codigoUF = codigoUF;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getOBSCompl() {
        return oBSCompl;
    }

    public void setOBSCompl(String oBSCompl) {
        this.oBSCompl = oBSCompl;
    }

    public String getOrigemTributacao() {
        return origemTributacao;
    }

    public void setOrigemTributacao(String origemTributacao) {
        this.origemTributacao = origemTributacao;
    }

    public String getTipoApuracao() {
        return tipoApuracao;
    }

    public void setTipoApuracao(String tipoApuracao) {
        this.tipoApuracao = tipoApuracao;
    }

    public String getOBSLivro() {
        return oBSLivro;
    }

    public void setOBSLivro(String oBSLivro) {
        this.oBSLivro = oBSLivro;
    }

    public String getOBSUsual() {
        return oBSUsual;
    }

    public void setOBSUsual(String oBSUsual) {
        this.oBSUsual = oBSUsual;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id means the instance is equal only to itself.
        if (!(obj instanceof TipoAjusteICMSDocFiscal) || identificador == null) {
            return false;
        }
        // Reads the other id through its getter, so a proxy compares by its real id.
        return identificador.equals(((TipoAjusteICMSDocFiscal) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 before an id exists, so the hash changes on save.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns null when no description is set.
        return descricao;
    }
}
