/*
 * Maps one entry of ITEM_OUTROS_SERVI_APURACAO: a value tied lazily to an
 * ItemGrupoApuracaoVlrContSistemas and a ProcedenciaSolicitacaoContato. The entry also owns a
 * cascading list of RelPessoaContatoVenda children. The children hold the foreign key through
 * their itemOutrosServicosApuracao field, so each child must reference this entry for the link to
 * be stored. Equality, hashing and the text form use identificador only.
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
@Table(name = "ITEM_OUTROS_SERVI_APURACAO")
public class ItemOutrosServicosApuracao implements InterfaceVO, Serializable {

    /**
     * The sequence GEN_ITEM_OUTROS_SERVI_APURACAO supplies one id per insert because
     * allocationSize is 1. The id is null before persisting.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_OUTROS_SERVI_APURACAO")
    @SequenceGenerator(name = "GEN_ITEM_OUTROS_SERVI_APURACAO", sequenceName = "GEN_ITEM_OUTROS_SERVI_APURACAO", allocationSize = 1)
    @Column(name = "ID_ITEM_OUTROS_SERVI_APURACAO")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_GRUP_APUR_VLR_CONT_SIST")
    private ItemGrupoApuracaoVlrContSistemas itemGrupoApuracaoVlrContSistemas;

    /**
     * Cascade ALL carries persist, merge and remove to the RelPessoaContatoVenda children.
     * orphanRemoval deletes any child taken out of this list. The list starts empty so it is never
     * null on a new instance.
     */
    @OneToMany(mappedBy = "itemOutrosServicosApuracao", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<RelPessoaContatoVenda> itemOutrosServicosApurVinc = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_PROC_SOLICITACAO_CONTATO")
    private ProcedenciaSolicitacaoContato procSolicitacaoContato;

    /**
     * valor is a nullable Double that nothing in this class computes or checks.
     */
    private Double valor;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ItemGrupoApuracaoVlrContSistemas getItemGrupoApuracaoVlrContSistemas() {
        return itemGrupoApuracaoVlrContSistemas;
    }

    public void setItemGrupoApuracaoVlrContSistemas(ItemGrupoApuracaoVlrContSistemas itemGrupoApuracaoVlrContSistemas) {
        this.itemGrupoApuracaoVlrContSistemas = itemGrupoApuracaoVlrContSistemas;
    }

    /**
     * Returns the managed list itself, so edits through it drive the cascade and orphan removal.
     */
    public List<RelPessoaContatoVenda> getItemOutrosServicosApurVinc() {
        return itemOutrosServicosApurVinc;
    }

    /**
     * Replaces the list reference. Each child in the new list still needs its own back-reference
     * set to this entry.
     */
    public void setItemOutrosServicosApurVinc(List<RelPessoaContatoVenda> itemOutrosServicosApurVinc) {
        this.itemOutrosServicosApurVinc = itemOutrosServicosApurVinc;
    }

    public ProcedenciaSolicitacaoContato getProcSolicitacaoContato() {
        return procSolicitacaoContato;
    }

    public void setProcSolicitacaoContato(ProcedenciaSolicitacaoContato procSolicitacaoContato) {
        this.procSolicitacaoContato = procSolicitacaoContato;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    /**
     * Returns true for the same instance, or for another ItemOutrosServicosApuracao with an equal,
     * non-null identificador. Two unsaved entries are distinct objects and never equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemOutrosServicosApuracao) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemOutrosServicosApuracao) obj).getIdentificador());
    }

    /**
     * The hash is 0 while unsaved and the Long hash of the id afterwards, so it changes at the
     * first save.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * The text is the id, or "null" before saving.
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
