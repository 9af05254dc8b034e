/*
 * Maps ORDEM_SERVICO_NEC_MATERIAIS: a line with a grade-colour reference and two quantities,
 * attached to a service order. Its ordemServico field owns the link that OrdemServico's
 * ordemServicoNecMateriais list maps by, so the ID_ORDEM_SERVICO column is written from here.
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
@Table(name = "ORDEM_SERVICO_NEC_MATERIAIS")
public class OrdemServicoNecMateriais implements InterfaceVO, Serializable {

    /**
     * One sequence value per insert (allocationSize = 1).
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_ORDEM_SERVICO_NEC_MATERIAIS")
    @SequenceGenerator(name = "GEN_ORDEM_SERVICO_NEC_MATERIAIS", sequenceName = "GEN_ORDEM_SERVICO_NEC_MATERIAIS", allocationSize = 1)
    @Column(name = "ID_ORDEM_SERVICO_NEC_MATERIAIS")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GRADE_COR")
    private GradeCor gradeCor;

    /**
     * Both quantities are nullable Doubles; no relation between them is enforced here.
     */
    private Double quantidade;

    private Double quantidadeRemanc;

    /**
     * Must point at the order whose list holds this line, or the row is saved without that key.
     * The parent's cascade saves and deletes the line together with the order.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_ORDEM_SERVICO")
    private OrdemServico ordemServico;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public GradeCor getGradeCor() {
        return gradeCor;
    }

    public void setGradeCor(GradeCor gradeCor) {
        this.gradeCor = gradeCor;
    }

    public Double getQuantidade() {
        return quantidade;
    }

    public void setQuantidade(Double quantidade) {
        this.quantidade = quantidade;
    }

    public Double getQuantidadeRemanc() {
        return quantidadeRemanc;
    }

    public void setQuantidadeRemanc(Double quantidadeRemanc) {
        this.quantidadeRemanc = quantidadeRemanc;
    }

    public OrdemServico getOrdemServico() {
        return ordemServico;
    }

    public void setOrdemServico(OrdemServico ordemServico) {
        this.ordemServico = ordemServico;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A line with a null id equals only itself, so unsaved lines in the same list never match
        // each other.
        if (!(obj instanceof OrdemServicoNecMateriais) || identificador == null) {
            return false;
        }
        return identificador.equals(((OrdemServicoNecMateriais) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 while unsaved, then the id's hash.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints the key, or "null" before the first save.
        return String.valueOf(identificador);
    }
}
