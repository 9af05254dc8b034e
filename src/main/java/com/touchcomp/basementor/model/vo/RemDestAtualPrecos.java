/*
 * Maps one row of REM_DEST_ATUAL_PRECOS, which links a RemetenteDestinatarioFrete to an
 * AtualizaPrecosRemDest and owns a list of RemDestAtualPrecosCompFrete children. The children are
 * saved and deleted together with this row. The link column is written by each child's
 * remDestAtualPrecos field, not by the list. Equality and hashing rest only on the generated id.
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
@Table(name = "REM_DEST_ATUAL_PRECOS")
public class RemDestAtualPrecos implements InterfaceVO, Serializable {

    /**
     * With allocationSize 1, each insert takes the next sequence value directly, so no block of
     * ids is reserved in memory.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_REM_DEST_ATUAL_PRECOS")
    @SequenceGenerator(name = "GEN_REM_DEST_ATUAL_PRECOS", sequenceName = "GEN_REM_DEST_ATUAL_PRECOS", allocationSize = 1)
    @Column(name = "ID_REM_DEST_ATUAL_PRECOS")
    private Long identificador;

    /**
     * This is the inverse side. A child added here without a call to its setRemDestAtualPrecos
     * gets no ID_REM_DEST_ATUAL_PRECOS value. Removing a child from the list deletes its row
     * through orphanRemoval.
     */
    @OneToMany(mappedBy = "remDestAtualPrecos", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<RemDestAtualPrecosCompFrete> compFreteRemDest = new ArrayList<>();

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_REMETENTE_DESTINATARIO_FRETE")
    private RemetenteDestinatarioFrete remetenteDestinatarioFrete;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ATUALIZA_PRECOS_REM_DEST")
    private AtualizaPrecosRemDest atualizaPrecosRemDest;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<RemDestAtualPrecosCompFrete> getCompFreteRemDest() {
        return compFreteRemDest;
    }

    public void setCompFreteRemDest(List<RemDestAtualPrecosCompFrete> compFreteRemDest) {
        this.compFreteRemDest = compFreteRemDest;
    }

    public RemetenteDestinatarioFrete getRemetenteDestinatarioFrete() {
        return remetenteDestinatarioFrete;
    }

    public void setRemetenteDestinatarioFrete(RemetenteDestinatarioFrete remetenteDestinatarioFrete) {
        this.remetenteDestinatarioFrete = remetenteDestinatarioFrete;
    }

    public AtualizaPrecosRemDest getAtualizaPrecosRemDest() {
        return atualizaPrecosRemDest;
    }

    public void setAtualizaPrecosRemDest(AtualizaPrecosRemDest atualizaPrecosRemDest) {
        this.atualizaPrecosRemDest = atualizaPrecosRemDest;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved instance (null id) equals only itself, so two new objects with identical data
        // are unequal. A saved instance with id 7 equals any RemDestAtualPrecos whose id is also
        // 7.
        if (!(obj instanceof RemDestAtualPrecos) || identificador == null) {
            return false;
        }
        return identificador.equals(((RemDestAtualPrecos) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while the id is null and the id's hash after that, so the value changes when
        // the row is first saved.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
