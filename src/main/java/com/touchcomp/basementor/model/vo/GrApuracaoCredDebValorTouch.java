/*
 * Maps one row of GR_APUR_CRED_DEB_VALO_TOUCH, which joins a CreditoDebitoValorTouch to an
 * ItemGrupoApuracaoVlrContSistemas through two lazy many-to-one foreign keys. It carries no data
 * of its own beyond the generated id, and equality and hashing use that id alone.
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
@Table(name = "GR_APUR_CRED_DEB_VALO_TOUCH")
public class GrApuracaoCredDebValorTouch implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_GR_APUR_CRED_DEB_VALO_TOUCH")
    @SequenceGenerator(name = "GEN_GR_APUR_CRED_DEB_VALO_TOUCH", sequenceName = "GEN_GR_APUR_CRED_DEB_VALO_TOUCH", allocationSize = 1)
    @Column(name = "ID_GR_APUR_CRED_DEB_VALO_TOUCH")
    private Long identificador;

    /**
     * Neither link cascades, so both referenced entities must already be persistent when this row
     * is flushed; a transient one makes the flush fail.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CREDITO_DEBITO_VALOR")
    private CreditoDebitoValorTouch creditoDebitoValor;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_GRUPO_APURACAO")
    private ItemGrupoApuracaoVlrContSistemas itemGrupoApuracao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public CreditoDebitoValorTouch getCreditoDebitoValor() {
        return creditoDebitoValor;
    }

    public void setCreditoDebitoValor(CreditoDebitoValorTouch creditoDebitoValor) {
        this.creditoDebitoValor = creditoDebitoValor;
    }

    public ItemGrupoApuracaoVlrContSistemas getItemGrupoApuracao() {
        return itemGrupoApuracao;
    }

    public void setItemGrupoApuracao(ItemGrupoApuracaoVlrContSistemas itemGrupoApuracao) {
        this.itemGrupoApuracao = itemGrupoApuracao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Until the sequence assigns an id, the row equals only itself, so two unsaved rows
        // pointing at the same pair are still distinct.
        if (!(obj instanceof GrApuracaoCredDebValorTouch) || identificador == null) {
            return false;
        }
        return identificador.equals(((GrApuracaoCredDebValorTouch) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while unsaved, then the id's hash.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the id, or the text null before persisting.
        return String.valueOf(identificador);
    }
}
