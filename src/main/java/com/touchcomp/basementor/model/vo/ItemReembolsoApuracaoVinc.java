/*
 * Maps ITEM_REEMB_APURACAO_VINC, a row that ties one ItemReembolsoApuracao to one
 * TipoReembolsoContSistemas through two lazy many-to-one joins. The first join is the owning side
 * of the parent's itemReembolsoApuracaoVinc list, so it decides the stored foreign key. The parent
 * cascades all operations to these rows and deletes any row dropped from its list. Equality and
 * hashing use only the generated key.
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
@Table(name = "ITEM_REEMB_APURACAO_VINC")
public class ItemReembolsoApuracaoVinc implements InterfaceVO, Serializable {

    /**
     * One sequence value is drawn per insert; the key is null before persisting.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_REEMB_APURACAO_VINC")
    @SequenceGenerator(name = "GEN_ITEM_REEMB_APURACAO_VINC", sequenceName = "GEN_ITEM_REEMB_APURACAO_VINC", allocationSize = 1)
    @Column(name = "ID_ITEM_REEMB_APURACAO_VINC")
    private Long identificador;

    /**
     * Must point at the parent whose list holds this object, since the parent's list is mapped by
     * this field; a null here saves the row with no parent link.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_REEMBOLSO_APURACAO")
    private ItemReembolsoApuracao itemReembolsoApuracao;

    /**
     * Same target type as the parent's tipoReembolso, but stored in its own column,
     * ID_REEMBOLSO_CONT_SISTEMAS.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_REEMBOLSO_CONT_SISTEMAS")
    private TipoReembolsoContSistemas reembolsoContSistemas;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ItemReembolsoApuracao getItemReembolsoApuracao() {
        return itemReembolsoApuracao;
    }

    public void setItemReembolsoApuracao(ItemReembolsoApuracao itemReembolsoApuracao) {
        this.itemReembolsoApuracao = itemReembolsoApuracao;
    }

    public TipoReembolsoContSistemas getReembolsoContSistemas() {
        return reembolsoContSistemas;
    }

    public void setReembolsoContSistemas(TipoReembolsoContSistemas reembolsoContSistemas) {
        this.reembolsoContSistemas = reembolsoContSistemas;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null key means equal only to itself.
        if (!(obj instanceof ItemReembolsoApuracaoVinc) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemReembolsoApuracaoVinc) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Yields "null" until the row is saved.
        return String.valueOf(identificador);
    }
}
