/*
 * Links one TipoEmissaoCTe to a set of UnidadeFederativa rows and stores the URLs used with them.
 * There is a QR code URL and, for each of six services named by the fields, one Hom and one Prod
 * URL. The UF set lives in the join table CONF_CONEXAO_C_TE_UF_UF, so one UF can appear under
 * several such rows. The class only carries data through accessors. Equality and hashing follow
 * identificador, and toString shows the id.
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
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "CONF_CONEXAO_C_TE_UF")
public class ConfConexaoCTeUF implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 draws one value from GEN_CONF_CONEXAO_C_TE_UF per insert, so ids follow the
     * sequence with no preallocated block.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CONF_CONEXAO_C_TE_UF")
    @SequenceGenerator(name = "GEN_CONF_CONEXAO_C_TE_UF", sequenceName = "GEN_CONF_CONEXAO_C_TE_UF", allocationSize = 1)
    @Column(name = "ID_CONF_CONEXAO_C_TE_UF")
    private Long identificador;

    /**
     * Lazy: only ID_TIPO_EMISSAO_C_TE is read with this row, and the TipoEmissaoCTe is loaded on
     * first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_EMISSAO_C_TE")
    private TipoEmissaoCTe tipoEmissaoCTe;

    @Column(length = 250)
    private String urlQrCode;

    /**
     * This is the owning side, since there is no mappedBy. The provider writes this list to
     * CONF_CONEXAO_C_TE_UF_UF as one row per pair of ID_CONF_CONEXAO_C_TE_UF and
     * ID_UNIDADE_FEDERATIVA. No cascade is set, so every UF added must already be persistent. The
     * list starts empty, so a new instance never returns null here.
     */
    @ManyToMany
    @JoinTable(name = "CONF_CONEXAO_C_TE_UF_UF", joinColumns = @JoinColumn(name = "ID_CONF_CONEXAO_C_TE_UF"), inverseJoinColumns = @JoinColumn(name = "ID_UNIDADE_FEDERATIVA"))
    private List<UnidadeFederativa> unidadesFederativas = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public TipoEmissaoCTe getTipoEmissaoCTe() {
        return tipoEmissaoCTe;
    }

    public void setTipoEmissaoCTe(TipoEmissaoCTe tipoEmissaoCTe) {
        this.tipoEmissaoCTe = tipoEmissaoCTe;
    }

    public String getUrlQrCode() {
        return urlQrCode;
    }

    public void setUrlQrCode(String urlQrCode) {
        this.urlQrCode = urlQrCode;
    }

    /**
     * Returns the live list, not a copy, so adding or removing through it changes the stored links
     * on the next flush.
     */
    public List<UnidadeFederativa> getUnidadesFederativas() {
        return unidadesFederativas;
    }

    /**
     * Replaces the whole list, and the links are rewritten from the new contents on flush. Passing
     * null makes the getter return null.
     */
    public void setUnidadesFederativas(List<UnidadeFederativa> unidadesFederativas) {
        this.unidadesFederativas = unidadesFederativas;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Instances with a null id are equal only to themselves, through the identity check above.
        if (!(obj instanceof ConfConexaoCTeUF) || identificador == null) {
            return false;
        }
        return identificador.equals(((ConfConexaoCTeUF) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // String.valueOf yields "null" for an unsaved row and, for example, "15" for id 15.
        return String.valueOf(identificador);
    }

    /**
     * The URL fields declared after the methods are mapped like the ones above, because field
     * access ignores where a field sits in the class. Each service has a Hom and a Prod column of
     * up to 250 characters.
     */
    @Column(length = 250)
    private String urlStatusServHom;

    @Column(length = 250)
    private String urlStatusServProd;

    @Column(length = 250)
    private String urlRecepcaoHom;

    @Column(length = 250)
    private String urlRecepcaoProd;

    @Column(length = 250)
    private String urlRetRecepcaoHom;

    @Column(length = 250)
    private String urlRetRecepcaoProd;

    @Column(length = 250)
    private String urlConsultaHom;

    @Column(length = 250)
    private String urlConsultaProd;

    @Column(length = 250)
    private String urlEventoHom;

    @Column(length = 250)
    private String urlEventoProd;

    @Column(length = 250)
    private String urlInutilizacaoHom;

    @Column(length = 250)
    private String urlInutilizacaoProd;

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

    public String getUrlInutilizacaoHom() {
        return urlInutilizacaoHom;
    }

    public void setUrlInutilizacaoHom(String urlInutilizacaoHom) {
        this.urlInutilizacaoHom = urlInutilizacaoHom;
    }

    public String getUrlInutilizacaoProd() {
        return urlInutilizacaoProd;
    }

    public void setUrlInutilizacaoProd(String urlInutilizacaoProd) {
        this.urlInutilizacaoProd = urlInutilizacaoProd;
    }
}
