/*
 * Maps a product group in GRUPO_PRODUTOS: a description, four physical measures, one
 * characteristic record, and two owned child lists of characteristic groups and technical sheets.
 * Every association here cascades all operations. Persisting or deleting a group therefore carries
 * along its characteristic record, its GrupoProdutosGrupo rows with their own
 * GrupoProdutosGrupoCarac entries, and its FichaTecGrupoProdutos rows. Equality and hashing use
 * only the generated identificador.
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
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "GRUPO_PRODUTOS")
public class GrupoProdutos implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_GRUPO_PRODUTOS")
    @SequenceGenerator(name = "GEN_GRUPO_PRODUTOS", sequenceName = "GEN_GRUPO_PRODUTOS", allocationSize = 1)
    @Column(name = "ID_GRUPO_PRODUTOS")
    private Long identificador;

    /**
     * This table holds ID_CARACTERISTICA_GRUPO_PROD, which points to a GrupoProdutosGrupoCarac
     * row. Cascade ALL saves a new record with the group and deletes it when the group is deleted.
     * The record is loaded lazily.
     */
    @OneToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "ID_CARACTERISTICA_GRUPO_PROD")
    private GrupoProdutosGrupoCarac caracteristicaGrupoProd;

    @Column(length = 250)
    private String descricao;

    /**
     * Unidirectional: the ID_GRUPO_PRODUTOS column lives in the child table but is managed from
     * this list, so children carry no back-reference. Removing an element deletes that child row
     * through orphanRemoval.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_GRUPO_PRODUTOS")
    private List<GrupoProdutosGrupo> grupoCaracteristicasGrupo = new ArrayList<>();

    /**
     * Same mapping for technical sheets: ID_GRUPO_PRODUTOS sits in their table and is set from
     * this list, and any sheet dropped from the list is deleted.
     */
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true)
    @JoinColumn(name = "ID_GRUPO_PRODUTOS")
    private List<FichaTecGrupoProdutos> fichasTecnicas = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public GrupoProdutosGrupoCarac getCaracteristicaGrupoProd() {
        return caracteristicaGrupoProd;
    }

    public void setCaracteristicaGrupoProd(GrupoProdutosGrupoCarac caracteristicaGrupoProd) {
        this.caracteristicaGrupoProd = caracteristicaGrupoProd;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public List<GrupoProdutosGrupo> getGrupoCaracteristicasGrupo() {
        return grupoCaracteristicasGrupo;
    }

    public void setGrupoCaracteristicasGrupo(List<GrupoProdutosGrupo> grupoCaracteristicasGrupo) {
        this.grupoCaracteristicasGrupo = grupoCaracteristicasGrupo;
    }

    public List<FichaTecGrupoProdutos> getFichasTecnicas() {
        return fichasTecnicas;
    }

    public void setFichasTecnicas(List<FichaTecGrupoProdutos> fichasTecnicas) {
        this.fichasTecnicas = fichasTecnicas;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A group with a null id equals only itself; the other side is compared through its
        // getter.
        if (!(obj instanceof GrupoProdutos) || identificador == null) {
            return false;
        }
        return identificador.equals(((GrupoProdutos) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Display text is the description, null when unset.
        return descricao;
    }

    private Double altura;

    private Double largura;

    private Double comprimento;

    private Double volume;

    public Double getAltura() {
        return altura;
    }

    public void setAltura(Double altura) {
        this.altura = altura;
    }

    public Double getLargura() {
        return largura;
    }

    public void setLargura(Double largura) {
        this.largura = largura;
    }

    public Double getComprimento() {
        return comprimento;
    }

    public void setComprimento(Double comprimento) {
        this.comprimento = comprimento;
    }

    public Double getVolume() {
        return volume;
    }

    public void setVolume(Double volume) {
        this.volume = volume;
    }
}
