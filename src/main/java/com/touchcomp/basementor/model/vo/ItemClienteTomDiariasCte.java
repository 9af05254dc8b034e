/*
 * Maps one row of ITEM_CLIEN_TOM_DIARIAS_CTE, tying a ClienteTomDiariasCte and a DiariasCte to the
 * Cte held in cteGerado. All three references load lazily, and only the cteGerado link cascades
 * operations. Identity and hashing use the identificador alone.
 */
package com.touchcomp.basementor.model.vo;

import com.touchcomp.basementor.model.interfaces.InterfaceVO;
import java.io.Serializable;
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
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;

@Entity
@Table(name = "ITEM_CLIEN_TOM_DIARIAS_CTE")
public class ItemClienteTomDiariasCte implements InterfaceVO, Serializable {

    /**
     * allocationSize 1 means one value from GEN_ITEM_CLIEN_TOM_DIARIAS_CTE per insert.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ITEM_CLIEN_TOM_DIARIAS_CTE")
    @SequenceGenerator(name = "GEN_ITEM_CLIEN_TOM_DIARIAS_CTE", sequenceName = "GEN_ITEM_CLIEN_TOM_DIARIAS_CTE", allocationSize = 1)
    @Column(name = "ID_ITEM_CLIEN_TOM_DIARIAS_CTE")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CLIENTE_TOM_DIARIAS_CTE")
    private ClienteTomDiariasCte clienteTomDiariasCte;

    /**
     * Cascade ALL on this many-to-one means that persisting, merging or removing this item applies
     * the same operation to the referenced Cte. Deleting the item therefore also deletes its Cte
     * row.
     */
    @ManyToOne(fetch = FetchType.LAZY, cascade = CascadeType.ALL)
    @JoinColumn(name = "ID_CTE_GERADO")
    private Cte cteGerado;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_DIARIAS_CTE")
    private DiariasCte diariasCte;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public ClienteTomDiariasCte getClienteTomDiariasCte() {
        return clienteTomDiariasCte;
    }

    public void setClienteTomDiariasCte(ClienteTomDiariasCte clienteTomDiariasCte) {
        this.clienteTomDiariasCte = clienteTomDiariasCte;
    }

    public Cte getCteGerado() {
        return cteGerado;
    }

    public void setCteGerado(Cte cteGerado) {
        this.cteGerado = cteGerado;
    }

    public DiariasCte getDiariasCte() {
        return diariasCte;
    }

    public void setDiariasCte(DiariasCte diariasCte) {
        this.diariasCte = diariasCte;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An item whose identificador is still null equals only itself. Any argument that is not
        // an item, null included, gives false.
        if (!(obj instanceof ItemClienteTomDiariasCte) || identificador == null) {
            return false;
        }
        return identificador.equals(((ItemClienteTomDiariasCte) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Hashing only the id keeps this consistent with equals. The hash is 0 until the sequence
        // assigns an id, so it changes after the first save.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Yields the text "null" rather than throwing when the id is not yet set.
        return String.valueOf(identificador);
    }
}
