package mentor.gui.frame.pessoas.colaborador;

/**
 * Register of the workers without an employment link (self-employed, directors, trainees): the
 * same person and work data as the employee register, kept as its own menu screen.
 */
public class ColaboradorSemVinculoFrame extends ColaboradorFrame {
}
