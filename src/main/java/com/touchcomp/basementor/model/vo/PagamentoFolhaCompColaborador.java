/*
 * Maps PAGAMENTO_FOLHA_COMP_COLAB, a record linked lazily to a Colaborador and a
 * CalculoComplementoSalario that holds a percentage and owns a list of FolhaComplementarPeriodo
 * rows. The period rows carry the foreign key through their pagamentoComplementar field, so
 * linking a period means setting that field as well as adding it to the list. Cascade and orphan
 * removal make the periods live and die with this record, and identity follows the generated key.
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
@Table(name = "PAGAMENTO_FOLHA_COMP_COLAB")
public class PagamentoFolhaCompColaborador implements InterfaceVO, Serializable {

    /**
     * One value of GEN_PAGAMENTO_FOLHA_COMP_COLAB per insert, since allocationSize is 1.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_PAGAMENTO_FOLHA_COMP_COLAB")
    @SequenceGenerator(name = "GEN_PAGAMENTO_FOLHA_COMP_COLAB", sequenceName = "GEN_PAGAMENTO_FOLHA_COMP_COLAB", allocationSize = 1)
    @Column(name = "ID_PAGAMENTO_FOLHA_COMP_COLAB")
    private Long identificador;

    /**
     * Foreign key ID_COLABORADOR, loaded on first access.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_COLABORADOR")
    private Colaborador colaborador;

    /**
     * mappedBy makes FolhaComplementarPeriodo.pagamentoComplementar the owning side, so a period
     * added here whose field is null or points elsewhere is not linked in the database.
     * CascadeType.ALL saves and deletes the periods with this record, and orphanRemoval deletes a
     * period taken out of the list.
     */
    @OneToMany(mappedBy = "pagamentoComplementar", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<FolhaComplementarPeriodo> folhaComplementares = new ArrayList<>();

    /**
     * Stored as given in a nullable wrapper; nothing here checks its range.
     */
    private Double percAumento;

    /**
     * Foreign key ID_CALCULO_COMPLEMENTO_SALARIO, fetched lazily.
     */
    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_CALCULO_COMPLEMENTO_SALARIO")
    private CalculoComplementoSalario calculoComplementoSalario;

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public Colaborador getColaborador() {
        return colaborador;
    }

    public void setColaborador(Colaborador colaborador) {
        this.colaborador = colaborador;
    }

    /**
     * Returns the live list; changes made through it are what the cascade writes.
     */
    public List<FolhaComplementarPeriodo> getFolhaComplementares() {
        return folhaComplementares;
    }

    public void setFolhaComplementares(List<FolhaComplementarPeriodo> folhaComplementares) {
        this.folhaComplementares = folhaComplementares;
    }

    public Double getPercAumento() {
        return percAumento;
    }

    public void setPercAumento(Double percAumento) {
        this.percAumento = percAumento;
    }

    public CalculoComplementoSalario getCalculoComplementoSalario() {
        return calculoComplementoSalario;
    }

    public void setCalculoComplementoSalario(CalculoComplementoSalario calculoComplementoSalario) {
        this.calculoComplementoSalario = calculoComplementoSalario;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // An unsaved record equals only itself.
        if (!(obj instanceof PagamentoFolhaCompColaborador) || identificador == null) {
            return false;
        }
        return identificador.equals(((PagamentoFolhaCompColaborador) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        // 0 while the key is null.
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        // Prints "null" until a key is assigned.
        return String.valueOf(identificador);
    }
}
