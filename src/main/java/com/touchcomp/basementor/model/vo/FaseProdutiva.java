/*
 * JPA entity for table FASE_PRODUTIVA that links a lazily loaded CelulaProdutiva and
 * RoteiroProducao with an order number, a Double rate and auxiliary text, and owns three child
 * collections: FaseProdutivaTpRecurso, GrupoFuncoesProdutivasFormulacoes and FaseProdutivaEquip.
 * Each child list is the inverse side of the child's faseProdutiva field, so the database link is
 * written from the child. Cascade ALL with orphan removal carries persist, merge and remove of
 * this phase through to the children, and deletes a child's row when it is dropped from its list.
 * Identity, hashing and toString rest solely on the sequence-generated identificador.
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
@Table(name = "FASE_PRODUTIVA")
public class FaseProdutiva implements InterfaceVO, Serializable {

    /**
     * The id comes from sequence GEN_FASE_PRODUTIVA one value per insert (allocationSize 1), so it
     * stays null until the entity is persisted; equals and hashCode depend on that.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_FASE_PRODUTIVA")
    @SequenceGenerator(name = "GEN_FASE_PRODUTIVA", sequenceName = "GEN_FASE_PRODUTIVA", allocationSize = 1)
    @Column(name = "ID_FASE_PRODUTIVA")
    private Long identificador;

    /**
     * Stored as a Short rather than a boolean; any Short value, including null, is accepted here.
     */
    private Short ativo;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CELULA_PRODUTIVA")
    private CelulaProdutiva celulaProdutiva;

    /**
     * A Short, so it cannot hold values above 32767; nothing here checks uniqueness or ordering
     * among phases of the same route.
     */
    private Short numeroOrdem;

    private Double qtdePorHora;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ROTEIRO_PRODUCAO")
    private RoteiroProducao roteiroProducao;

    @Column(length = 250)
    private String descricaoAuxiliar;

    /**
     * Inverse side: a FaseProdutivaTpRecurso added here is saved with this phase by the cascade,
     * but its ID_FASE_PRODUTIVA column is written from its own faseProdutiva field, so call
     * setFaseProdutiva(this) on it too; removing it from the list deletes its row.
     */
    @OneToMany(mappedBy = "faseProdutiva", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<FaseProdutivaTpRecurso> tiposRecursos = new ArrayList<>();

    /**
     * Same inverse, cascaded, orphan-removing mapping as tiposRecursos, keyed by the faseProdutiva
     * field of GrupoFuncoesProdutivasFormulacoes.
     */
    @OneToMany(mappedBy = "faseProdutiva", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<GrupoFuncoesProdutivasFormulacoes> gruposFuncoes = new ArrayList<>();

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Short getAtivo() {
        return ativo;
    }

    public void setAtivo(Short ativo) {
        this.ativo = ativo;
    }

    public CelulaProdutiva getCelulaProdutiva() {
        return celulaProdutiva;
    }

    public void setCelulaProdutiva(CelulaProdutiva celulaProdutiva) {
        this.celulaProdutiva = celulaProdutiva;
    }

    public Short getNumeroOrdem() {
        return numeroOrdem;
    }

    public void setNumeroOrdem(Short numeroOrdem) {
        this.numeroOrdem = numeroOrdem;
    }

    public Double getQtdePorHora() {
        return qtdePorHora;
    }

    public void setQtdePorHora(Double qtdePorHora) {
        this.qtdePorHora = qtdePorHora;
    }

    public RoteiroProducao getRoteiroProducao() {
        return roteiroProducao;
    }

    public void setRoteiroProducao(RoteiroProducao roteiroProducao) {
        this.roteiroProducao = roteiroProducao;
    }

    public String getDescricaoAuxiliar() {
        return descricaoAuxiliar;
    }

    public void setDescricaoAuxiliar(String descricaoAuxiliar) {
        this.descricaoAuxiliar = descricaoAuxiliar;
    }

    public List<FaseProdutivaTpRecurso> getTiposRecursos() {
        return tiposRecursos;
    }

    public void setTiposRecursos(List<FaseProdutivaTpRecurso> tiposRecursos) {
        this.tiposRecursos = tiposRecursos;
    }

    public List<GrupoFuncoesProdutivasFormulacoes> getGruposFuncoes() {
        return gruposFuncoes;
    }

    public void setGruposFuncoes(List<GrupoFuncoesProdutivasFormulacoes> gruposFuncoes) {
        this.gruposFuncoes = gruposFuncoes;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Unsaved instances (null id) equal only themselves, so two new phases never compare equal
        // even with identical fields; with ids 7 and 7 the result is true whatever the other
        // fields hold. instanceof lets provider proxy subclasses match, and their id is read
        // through the getter.
        if (!(obj instanceof FaseProdutiva) || identificador == null) {
            return false;
        }
        return identificador.equals(((FaseProdutiva) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Objects.hashCode gives 0 for a null id and a different value once the sequence assigns
        // one, so a phase put into a HashSet before persisting is not found there afterwards.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints only the id, or the text "null" for an unsaved phase.
        return String.valueOf(identificador);
    }

    /**
     * Third child collection, mapped like tiposRecursos: FaseProdutivaEquip's faseProdutiva field
     * owns the ID_FASE_PRODUTIVA column.
     */
    @OneToMany(mappedBy = "faseProdutiva", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<FaseProdutivaEquip> equipamentos = new ArrayList<>();

    public List<FaseProdutivaEquip> getEquipamentos() {
        return equipamentos;
    }

    public void setEquipamentos(List<FaseProdutivaEquip> equipamentos) {
        this.equipamentos = equipamentos;
    }
}
