/*
 * Maps a row of ITEM_REEMBOLSO_APURACAO with a generated key, a nullable value, lazy links to an
 * ItemGrupoApuracaoVlrContSistemas and a TipoReembolsoContSistemas, and a list of
 * ItemReembolsoApuracaoVinc children. The children hold the foreign key back to this item.
 * Persisting, merging or removing this entity cascades to them, and a child dropped from the list
 * is deleted. Equality and hashing depend only on the generated key.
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
@Table(name = "ITEM_REEMBOLSO_APURACAO")
public class ItemReembolsoApuracao implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_REEMBOLSO_APURACAO")
    @SequenceGenerator(name = "GEN_ITEM_REEMBOLSO_APURACAO", sequenceName = "GEN_ITEM_REEMBOLSO_APURACAO", allocationSize = 1)
    @Column(name = "ID_ITEM_REEMBOLSO_APURACAO")
    private Long identificador;

    /**
     * Lazy link stored in ID_ITEM_GRUP_APUR_VLR_CONT_SIST, loaded on first access inside an open
     * persistence context.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_GRUP_APUR_VLR_CONT_SIST")
    private ItemGrupoApuracaoVlrContSistemas itemGrupoApuracaoVlrContSistemas;

    /**
     * The child's itemReembolsoApuracao field owns the join column, so a new child must have that
     * field set to this item as well as being added here. Adding it to the list alone leaves its
     * foreign key unset. The list starts empty, so callers can add without a null check.
     */
    @OneToMany(mappedBy = "itemReembolsoApuracao", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ItemReembolsoApuracaoVinc> itemReembolsoApuracaoVinc = new ArrayList<>();

    /**
     * Lazy link to a TipoReembolsoContSistemas through ID_TIPO_REEMBOLSO.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_TIPO_REEMBOLSO")
    private TipoReembolsoContSistemas tipoReembolso;

    /**
     * Nullable, so an unset value is stored as null rather than zero.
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

    public List<ItemReembolsoApuracaoVinc> getItemReembolsoApuracaoVinc() {
        return itemReembolsoApuracaoVinc;
    }

    public void setItemReembolsoApuracaoVinc(List<ItemReembolsoApuracaoVinc> itemReembolsoApuracaoVinc) {
        this.itemReembolsoApuracaoVinc = itemReembolsoApuracaoVinc;
    }

    public TipoReembolsoContSistemas getTipoReembolso() {
        return tipoReembolso;
    }

    public void setTipoReembolso(TipoReembolsoContSistemas tipoReembolso) {
        this.tipoReembolso = tipoReembolso;
    }

    public Double getValor() {
        return valor;
    }

    public void setValor(Double valor) {
        this.valor = valor;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // With a null key the object is equal only to itself.
        if (!(obj instanceof ItemReembolsoApuracao) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemReembolsoApuracao) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 until the key is assigned, then the key's hash.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
