/*
 * Rows of table BENEFICIO_GERACAO_VT hold a copied name, a registration number, a period text and
 * a transport value, each linked lazily to a GeracaoArquivoVT. The copying constructor fills name,
 * registration and value from a LinhaTransporteFechamento. The no-argument constructor leaves
 * every field for setters to fill.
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
@Table(name = "BENEFICIO_GERACAO_VT")
public class BeneficioGeracaoVT implements InterfaceVO, Serializable {

    /**
     * One sequence value per insert from GEN_BENEFICIO_GERACAO_VT; null until persisted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = "GEN_BENEFICIO_GERACAO_VT")
    @SequenceGenerator(name = "GEN_BENEFICIO_GERACAO_VT", sequenceName = "GEN_BENEFICIO_GERACAO_VT", allocationSize = 1)
    @Column(name = "ID_BENEFICIO_GERACAO_VT")
    private Long identificador;

    @ManyToOne(fetch = FetchType.LAZY)
    @JoinColumn(name = "ID_GERACAO_ARQUIVO_VT")
    private GeracaoArquivoVT geracaoArquivoVt;

    /**
     * Name and registration are copies, not links, so later changes to the Colaborador or Pessoa
     * do not reach saved rows.
     */
    @Column(length = 250)
    private String nome;

    @Column(length = 100)
    private String numeroRegistro;

    @Column(length = 100)
    private String periodo;

    private Double valorTransporte;

    /**
     * JPA needs this constructor to build instances when reading rows.
     */
    public BeneficioGeracaoVT() {
    }

    /** The benefit of one closed transport line: its employee and the line's total value. */
    public BeneficioGeracaoVT(LinhaTransporteFechamento linha) {
        // Null-safe walk from line to closing to employee. If the line has no closing, or the
        // closing has no employee, nome and numeroRegistro stay null. A null linha itself throws
        // NullPointerException.
        Colaborador colaborador = linha.getFechamentoColaboradorVT() != null ? linha.getFechamentoColaboradorVT().getColaborador() : null;
        if (colaborador != null) {
            this.numeroRegistro = colaborador.getNumeroRegistro();
            // An employee with no Pessoa leaves nome null but still gets numeroRegistro copied.
            this.nome = colaborador.getPessoa() != null ? colaborador.getPessoa().getNome() : null;
        }
        // Copied whether or not the employee lookup succeeded; periodo and geracaoArquivoVt are
        // left null here and are set only through their setters.
        this.valorTransporte = linha.getValorTotal();
    }

    public Long getIdentificador() {
        return identificador;
    }

    public void setIdentificador(Long identificador) {
        this.identificador = identificador;
    }

    public GeracaoArquivoVT getGeracaoArquivoVt() {
        return geracaoArquivoVt;
    }

    public void setGeracaoArquivoVt(GeracaoArquivoVT geracaoArquivoVt) {
        this.geracaoArquivoVt = geracaoArquivoVt;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getNumeroRegistro() {
        return numeroRegistro;
    }

    public void setNumeroRegistro(String numeroRegistro) {
        this.numeroRegistro = numeroRegistro;
    }

    public String getPeriodo() {
        return periodo;
    }

    public void setPeriodo(String periodo) {
        this.periodo = periodo;
    }

    public Double getValorTransporte() {
        return valorTransporte;
    }

    public void setValorTransporte(Double valorTransporte) {
        this.valorTransporte = valorTransporte;
    }

    /**
     * Equal for the same reference or the same non-null id; two unsaved rows built from the same
     * line differ.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BeneficioGeracaoVT) || identificador == null) {
            return false;
        }
        return identificador.equals(((BeneficioGeracaoVT) obj).getIdentificador());
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(identificador);
    }

    @Override
    public String toString() {
        return nome;
    }
}
