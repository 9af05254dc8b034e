/*
 * Maps one FINALIDADE_TRANS_CNAB row that ties an InstituicaoValores to two child lists,
 * FinalidadeTransferenciaDoc and FinalidadeTransferenciaTed entries. The children hold the foreign
 * key in their own finalidadeTransferencia field, so a child belongs to this parent only when that
 * field points here. Persist, merge and remove on this entity cascade down both lists. equals and
 * hashCode rest solely on the sequence-generated identificador.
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
@Table(name = "FINALIDADE_TRANS_CNAB")
public class FinalidadeTransferenciaCnab implements InterfaceVO, Serializable {

    /**
     * Drawn from the GEN_FINALIDADE_TRANS_CNAB database sequence; allocationSize 1 makes each
     * insert fetch exactly one value instead of reserving a block of ids.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_FINALIDADE_TRANS_CNAB")
    @SequenceGenerator(name = "GEN_FINALIDADE_TRANS_CNAB", sequenceName = "GEN_FINALIDADE_TRANS_CNAB", allocationSize = 1)
    @Column(name = "ID_FINALIDADE_TRANS_CNAB")
    private Long identificador;

    /**
     * mappedBy names the field in FinalidadeTransferenciaDoc, so renaming that field breaks this
     * mapping; because of orphanRemoval, an element dropped from this list has its row deleted on
     * flush.
     */
    @OneToMany(mappedBy = "finalidadeTransferencia", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<FinalidadeTransferenciaDoc> finalidadeDoc = new ArrayList<>();

    /**
     * Mirrors finalidadeDoc for FinalidadeTransferenciaTed; it starts as an empty list, so a new
     * parent can take children without a null check.
     */
    @OneToMany(mappedBy = "finalidadeTransferencia", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<FinalidadeTransferenciaTed> finalidadeTed = new ArrayList<>();

    /**
     * Owning side of the link through ID_INSTITUICAO_VALORES; the referenced row is fetched lazily
     * on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_INSTITUICAO_VALORES")
    private InstituicaoValores instituicaoValores;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<FinalidadeTransferenciaDoc> getFinalidadeDoc() {
        return finalidadeDoc;
    }

    public void setFinalidadeDoc(List<FinalidadeTransferenciaDoc> finalidadeDoc) {
        this.finalidadeDoc = finalidadeDoc;
    }

    public List<FinalidadeTransferenciaTed> getFinalidadeTed() {
        return finalidadeTed;
    }

    public void setFinalidadeTed(List<FinalidadeTransferenciaTed> finalidadeTed) {
        this.finalidadeTed = finalidadeTed;
    }

    public InstituicaoValores getInstituicaoValores() {
        return instituicaoValores;
    }

    public void setInstituicaoValores(InstituicaoValores instituicaoValores) {
        this.instituicaoValores = instituicaoValores;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id fails here, so an unsaved instance equals only itself; two separate objects
        // that both carry id 7 compare equal.
        if (!(obj instanceof FinalidadeTransferenciaCnab) || identificador == null) {
            return false;
        }
        return identificador.equals(((FinalidadeTransferenciaCnab) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    /**
     * String.valueOf on a null Long gives the text "null"; id 15 prints as "15".
     */
    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
