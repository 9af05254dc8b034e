/*
 * Maps one row of APURA_LOCACAO_CONTR_ARMAZEM: a child of ApuracaoLocacaoContrato tied to one
 * ItemContratoLocacao, with a total and a list of ApuracaoLocacaoContratoArmazemNotas rows that it
 * owns. Its apuracaoLocacaoContrato field is the foreign key that the parent's
 * apuracaoLocacaoControleArmazem list is mapped by. The notes list cascades with orphan removal.
 * Identity rests on the sequence-generated id.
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
@Table(name = "APURA_LOCACAO_CONTR_ARMAZEM")
public class ApuracaoLocacaoContratoArmazem implements InterfaceVO, Serializable {

    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_APURA_LOCACAO_CONTR_ARMAZEM")
    @SequenceGenerator(name = "GEN_APURA_LOCACAO_CONTR_ARMAZEM", sequenceName = "GEN_APURA_LOCACAO_CONTR_ARMAZEM", allocationSize = 1)
    @Column(name = "ID_APURA_LOCACAO_CONTR_ARMAZEM")
    private Long identificador;

    /**
     * Each note must have its apuracaoLocacaoContratoArmazem field set to this row for the link to
     * be stored; removing a note from the list deletes it.
     */
    @OneToMany(mappedBy = "apuracaoLocacaoContratoArmazem", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<ApuracaoLocacaoContratoArmazemNotas> apuracaoLocacaoContratoArmazemNotas = new ArrayList<>();

    /**
     * Starts null and is not summed from the notes here; callers set it.
     */
    private Double valorTotal;

    /**
     * This join column is what ties the row to its parent ApuracaoLocacaoContrato, so it must be
     * set for the row to be linked when the parent's cascade saves it.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_APURACAO_LOCACAO_CONTRATO")
    private ApuracaoLocacaoContrato apuracaoLocacaoContrato;

    /**
     * A lazy link loaded on first access, with no cascade, so the ItemContratoLocacao must already
     * exist.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ITEM_CONTRATO_LOCACAO")
    private ItemContratoLocacao itemContratoLocacao;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public List<ApuracaoLocacaoContratoArmazemNotas> getApuracaoLocacaoContratoArmazemNotas() {
        return apuracaoLocacaoContratoArmazemNotas;
    }

    public void setApuracaoLocacaoContratoArmazemNotas(List<ApuracaoLocacaoContratoArmazemNotas> apuracaoLocacaoContratoArmazemNotas) {
        this.apuracaoLocacaoContratoArmazemNotas = apuracaoLocacaoContratoArmazemNotas;
    }

    public Double getValorTotal() {
        return valorTotal;
    }

    public void setValorTotal(Double valorTotal) {
        this.valorTotal = valorTotal;
    }

    public ApuracaoLocacaoContrato getApuracaoLocacaoContrato() {
        return apuracaoLocacaoContrato;
    }

    public void setApuracaoLocacaoContrato(ApuracaoLocacaoContrato apuracaoLocacaoContrato) {
        this.apuracaoLocacaoContrato = apuracaoLocacaoContrato;
    }

    public ItemContratoLocacao getItemContratoLocacao() {
        return itemContratoLocacao;
    }

    public void setItemContratoLocacao(ItemContratoLocacao itemContratoLocacao) {
        this.itemContratoLocacao = itemContratoLocacao;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A null id means only the same instance is equal.
        if (!(obj instanceof ApuracaoLocacaoContratoArmazem) || identificador == null) {
            return false;
        }
        return identificador.equals(((ApuracaoLocacaoContratoArmazem) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // Returns 0 while the row is unsaved and changes once the id is assigned.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return String.valueOf(identificador);
    }
}
