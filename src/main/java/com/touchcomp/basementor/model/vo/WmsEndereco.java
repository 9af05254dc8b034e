/*
 * Maps WMS_ENDERECO as a self-referencing tree. Each node points to its parent through
 * ID_ENDERECO_PAI and lists its children through the same relation seen from the other side. Nodes
 * carry a code, a masked code, a description, distance, weight, volume, a level, an unavailable
 * indicator, a synthetic/analytic code and their Empresa. Children cascade with their parent, so
 * deleting a node removes its entire subtree. Identity uses the key, and toString shows the
 * description.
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
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "WMS_ENDERECO")
public class WmsEndereco implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_WMS_ENDERECO")
    @SequenceGenerator(name = "GEN_WMS_ENDERECO", sequenceName = "GEN_WMS_ENDERECO", allocationSize = 1)
    @Column(name = "ID_WMS_ENDERECO")
    private Long identificador;

    /**
     * This is the inverse side: the link column is written from each child's enderecoPai. Adding a
     * node to this list without calling setEnderecoPai on it leaves it unlinked in the database,
     * so both sides have to be set. Removing a child from the list deletes it and, through
     * cascading, every node beneath it.
     */
    @OneToMany(mappedBy = "enderecoPai", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<WmsEndereco> children = new ArrayList<>();

    @Column(length = 100)
    private String codigo;

    @Column(length = 100)
    private String codigoMascara;

    @Column(length = 250)
    private String descricao;

    /**
     * distancia, peso and volume are Double values that may be null. No unit or range is enforced
     * here.
     */
    private Double distancia;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_EMPRESA")
    private Empresa empresa;

    /**
     * Null for a root node. Loaded lazily, so walking up the tree issues one load per ancestor.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ENDERECO_PAI")
    private WmsEndereco enderecoPai;

    /**
     * An Integer indicator rather than a boolean. The meaning of its values is not fixed in this
     * class.
     */
    private Integer indisponivel;

    /**
     * Stored as given, not derived from the parent chain. Moving a node under a different parent
     * does not update nivel by itself.
     */
    private Integer nivel;

    private Double peso;

    /**
     * A Short code with no values defined here.
     */
    private Short sinteticoAnalitico;

    private Double volume;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<WmsEndereco> getChildren() {
        return children;
    }

    public void setChildren(List<WmsEndereco> children) {
        this.children = children;
    }

    public String getCodigo() {
        return codigo;
    }

    public void setCodigo(String codigo) {
        this.codigo = codigo;
    }

    public String getCodigoMascara() {
        return codigoMascara;
    }

    public void setCodigoMascara(String codigoMascara) {
        this.codigoMascara = codigoMascara;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Double getDistancia() {
        return distancia;
    }

    public void setDistancia(Double distancia) {
        this.distancia = distancia;
    }

    public Empresa getEmpresa() {
        return empresa;
    }

    public void setEmpresa(Empresa empresa) {
        this.empresa = empresa;
    }

    public WmsEndereco getEnderecoPai() {
        return enderecoPai;
    }

    public void setEnderecoPai(WmsEndereco enderecoPai) {
        this.enderecoPai = enderecoPai;
    }

    public Integer getIndisponivel() {
        return indisponivel;
    }

    public void setIndisponivel(Integer indisponivel) {
        this.indisponivel = indisponivel;
    }

    public Integer getNivel() {
        return nivel;
    }

    public void setNivel(Integer nivel) {
        this.nivel = nivel;
    }

    public Double getPeso() {
        return peso;
    }

    public void setPeso(Double peso) {
        this.peso = peso;
    }

    public Short getSinteticoAnalitico() {
        return sinteticoAnalitico;
    }

    public void setSinteticoAnalitico(Short sinteticoAnalitico) {
        this.sinteticoAnalitico = sinteticoAnalitico;
    }

    public Double getVolume() {
        return volume;
    }

    public void setVolume(Double volume) {
        this.volume = volume;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved nodes are equal only to themselves. This matters when new children are compared
        // inside the children list.
        if (!(obj instanceof WmsEndereco) || identificador == null) {
            return false;
        }
        return identificador.equals(((WmsEndereco) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Returns null when no description is set.
        return descricao;
    }
}
