/*
 * Maps SITUACAO_PEDIDOS, with a descricao, three numeric settings and two collections of groups.
 * The grupos list owns the SITUACAO_PEDIDOS_GRUPO join table, so changing it rewrites that table's
 * rows for this entity on flush. By contrast, grupoDeSituacoes only reflects the
 * GrupoDeSituacoesGrupo rows that point here. Equality is by id, and toString gives the descricao.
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
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.OneToMany;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "SITUACAO_PEDIDOS")
public class SituacaoPedidos implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_SITUACAO_PEDIDOS")
    @SequenceGenerator(name = "GEN_SITUACAO_PEDIDOS", sequenceName = "GEN_SITUACAO_PEDIDOS", allocationSize = 1)
    @Column(name = "ID_SITUACAO_PEDIDOS")
    private Long identificador;

    @Column(length = 100)
    private Short cancelarTitulos;

    @Column(length = 250)
    private String descricao;

    /**
     * With no column annotation, its column name and type come from the JPA defaults for an
     * Integer field, and it may be null.
     */
    private Integer inserirObservacao;

    @Column(length = 100)
    private Short naoUtilizarExpedicao;

    /**
     * This is the inverse side, mapped by GrupoDeSituacoesGrupo.situacaoPedidos, with no cascade.
     * Adding to this list writes nothing; the row's own situacaoPedidos field must be set and the
     * row saved separately.
     */
    @OneToMany(mappedBy = "situacaoPedidos")
    private List<GrupoDeSituacoesGrupo> grupoDeSituacoes = new ArrayList<>();

    /**
     * This is the owning side of a many-to-many through SITUACAO_PEDIDOS_GRUPO
     * (ID_SITUACAO_PEDIDOS, ID_GRUPO). There is no cascade, so each Grupo placed here must already
     * be persisted.
     */
    @ManyToMany
    @JoinTable(name = "SITUACAO_PEDIDOS_GRUPO", joinColumns = @JoinColumn(name = "ID_SITUACAO_PEDIDOS"),
            inverseJoinColumns = @JoinColumn(name = "ID_GRUPO"))
    private List<Grupo> grupos = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getCancelarTitulos() {
        return cancelarTitulos;
    }

    public void setCancelarTitulos(Short cancelarTitulos) {
        this.cancelarTitulos = cancelarTitulos;
    }

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public Integer getInserirObservacao() {
        return inserirObservacao;
    }

    public void setInserirObservacao(Integer inserirObservacao) {
        this.inserirObservacao = inserirObservacao;
    }

    public Short getNaoUtilizarExpedicao() {
        return naoUtilizarExpedicao;
    }

    public void setNaoUtilizarExpedicao(Short naoUtilizarExpedicao) {
        this.naoUtilizarExpedicao = naoUtilizarExpedicao;
    }

    public List<GrupoDeSituacoesGrupo> getGrupoDeSituacoes() {
        return grupoDeSituacoes;
    }

    public void setGrupoDeSituacoes(List<GrupoDeSituacoesGrupo> grupoDeSituacoes) {
        this.grupoDeSituacoes = grupoDeSituacoes;
    }

    public List<Grupo> getGrupos() {
        return grupos;
    }

    public void setGrupos(List<Grupo> grupos) {
        this.grupos = grupos;
    }

    /**
     * A saved entity with id 12 equals any other instance holding id 12. With a null id, every
     * comparison except with itself returns false.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SituacaoPedidos) || identificador == null) {
            return false;
        }
        return identificador.equals(((SituacaoPedidos) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return descricao;
    }
}
