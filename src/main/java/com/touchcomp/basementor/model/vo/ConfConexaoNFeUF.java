/*
 * Ties one VersaoNFe to a set of UnidadeFederativa rows and stores a Hom and a Prod URL named
 * urlNFeConsulta for them. UFs are linked through the join table CONF_CONEXAO_N_FE_UF_UF. Equality
 * and hashing follow identificador, and toString shows the id.
 */
package com.touchcomp.basementor.model.vo;

import java.util.ArrayList;
import java.util.List;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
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
@Table(name = "CONF_CONEXAO_N_FE_UF")
public class ConfConexaoNFeUF implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_CONF_CONEXAO_N_FE_UF")
    @SequenceGenerator(name = "GEN_CONF_CONEXAO_N_FE_UF", sequenceName = "GEN_CONF_CONEXAO_N_FE_UF", allocationSize = 1)
    @Column(name = "ID_CONF_CONEXAO_N_FE_UF")
    private Long identificador;

    /**
     * The Hom and Prod URLs each fit a 250-character column.
     */
    @Column(length = 250)
    private String urlNFeConsultaHom;

    @Column(length = 250)
    private String urlNFeConsultaProd;

    /**
     * Loaded lazily: only ID_VERSAO_NFE is read with the row, and the VersaoNFe is fetched on
     * first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_VERSAO_NFE")
    private VersaoNFe versaoNFe;

    /**
     * This is the owning side with no cascade. Each pair of ID_CONF_CONEXAO_N_FE_UF and
     * ID_UNIDADE_FEDERATIVA becomes one join-table row, so a UF may appear under several
     * configurations, and every UF added must already be persistent. The list starts empty.
     */
    @ManyToMany
    @JoinTable(name = "CONF_CONEXAO_N_FE_UF_UF", joinColumns = @JoinColumn(name = "ID_CONF_CONEXAO_N_FE_UF"), inverseJoinColumns = @JoinColumn(name = "ID_UNIDADE_FEDERATIVA"))
    private List<UnidadeFederativa> unidadesFederativas = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public String getUrlNFeConsultaHom() {
        return urlNFeConsultaHom;
    }

    public void setUrlNFeConsultaHom(String urlNFeConsultaHom) {
        this.urlNFeConsultaHom = urlNFeConsultaHom;
    }

    public String getUrlNFeConsultaProd() {
        return urlNFeConsultaProd;
    }

    public void setUrlNFeConsultaProd(String urlNFeConsultaProd) {
        this.urlNFeConsultaProd = urlNFeConsultaProd;
    }

    public VersaoNFe getVersaoNFe() {
        return versaoNFe;
    }

    public void setVersaoNFe(VersaoNFe versaoNFe) {
        this.versaoNFe = versaoNFe;
    }

    /**
     * Returns the live list, so edits through it change the stored links on the next flush.
     */
    public List<UnidadeFederativa> getUnidadesFederativas() {
        return unidadesFederativas;
    }

    public void setUnidadesFederativas(List<UnidadeFederativa> unidadesFederativas) {
        this.unidadesFederativas = unidadesFederativas;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Only the same reference, caught above, equals an instance whose id is still null.
        if (!(obj instanceof ConfConexaoNFeUF) || identificador == null) {
            return false;
        }
        return identificador.equals(((ConfConexaoNFeUF) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Gives "null" before the id is assigned and the id's digits after, for example "3".
        return String.valueOf(identificador);
    }
}
